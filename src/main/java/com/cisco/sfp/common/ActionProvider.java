/*
 * Exposes the set of action inputs a component handles and resolves each input to its Action.
 */
package com.cisco.sfp.common;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public interface ActionProvider {
    Set<ActionInput> getActions();
    Action getAction(ActionInput actionInput);

}
