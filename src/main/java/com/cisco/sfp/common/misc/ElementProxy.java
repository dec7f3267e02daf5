/*
 * Element proxy whose target can be replaced after construction through setSource. While the
 * source is null, both action lookups return null instead of throwing.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.model.api.Element;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * A replaceable proxy for an element
 */
public class ElementProxy<E extends Element> extends AbstractProxy<E> implements Element {

    protected ElementProxy(E element) {
        super(element);
    }

    public void setSource(E element) {
        this.delegate = element;
    }

    @Override
    public Set<ActionInput> getActions() {
        return delegate == null ? null : delegate.getActions();
    }

    @Override
    public Action getAction(ActionInput actionInput) {
        return delegate == null ? null : delegate.getAction(actionInput);
    }
}
