/*
 * Combines UxElement and ActionProvider and redeclares their action methods: getAction maps one
 * ActionInput to an Action, and getActions returns a Set of ActionInput values.
 */
package com.cisco.sfp.common.kv2.model.api;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public interface Kv2UxElement extends UxElement, ActionProvider {

  @Override Action getAction(ActionInput input);

  @Override Set<ActionInput> getActions();
}
