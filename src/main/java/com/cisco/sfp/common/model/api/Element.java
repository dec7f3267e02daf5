package com.cisco.sfp.common.model.api;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * Element that belongs to the Service Framework data model.
 */
public interface Element extends ActionProvider {

    /**
     * Overrides ActionProvider's declarations without changing their signatures.
     */
    @Override
    public Action getAction(ActionInput what);

    @Override
    public Set<ActionInput> getActions();
}
