/*
 * Wraps a UxElement held in the inherited delegate field and forwards both action queries to it.
 * setSource can swap the target at any time, and while no delegate is set both queries answer
 * null.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * An {@link UxElement} {@link Proxy}.
 */
public class UxElementProxy<E extends UxElement> extends AbstractProxy<E> implements UxElement {

    protected UxElementProxy(E delegate) {
        super(delegate);
    }

    /**
     * Replaces the element this proxy delegates to.
     */
    public void setSource(E source) {
        // There is no null check, so passing null makes getActions and getAction return null.
        this.delegate = source;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ActionInput> getActions() {
        return (delegate == null) ? null : delegate.getActions();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Action getAction(ActionInput actionInput) {
        return (delegate == null) ? null : delegate.getAction(actionInput);
    }
}
