/*
 * Pairs an element with the branding used to present it. The element is returned as the proxy
 * source, and both action lookups are forwarded to it. Unlike the proxy classes, there is no null
 * check here, so the element must be non-null whenever its actions are requested.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.model.api.Element;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * Base class for an element wrapper
 */
public abstract class AbstractWrapper<B extends Branding, E extends Element> implements Proxy<E>, Wrapper<E> {

    protected final B branding;
    protected final E element;

    protected AbstractWrapper(B branding, E element) {
        this.branding = branding;
        this.element = element;
    }

    @Override
    public E getSource() {
        return element;
    }


    @Override
    public Set<ActionInput> getActions() {
        return element.getActions();
    }

    @Override
    public Action getAction(ActionInput actionInput) {
        return element.getAction(actionInput);
    }
}
