/*
 * Proxy for an Item that forwards both action lookups to its delegate and returns null for each
 * when there is no delegate. Both methods are final, so subclasses cannot change this forwarding.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.model.api.Item;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public class AbstractItemProxy<T extends Item> extends AbstractProxy<T> {

    protected AbstractItemProxy(T delegate) {
        super(delegate);
    }


    public final Set<ActionInput> getActions() {
        return delegate != null ? delegate.getActions() : null;
    }

    public final Action getAction(ActionInput actionInput) {
        return delegate != null ? delegate.getAction(actionInput) : null;
    }
}
