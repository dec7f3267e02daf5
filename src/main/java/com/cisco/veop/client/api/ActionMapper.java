/*
 * Contract for filling a map, supplied by the caller, that binds navigation inputs to actions.
 */
package com.cisco.veop.client.api;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Map;

public abstract interface ActionMapper {
    public abstract void fillActions(final Map<ActionInput, Action> actionMap);
}
