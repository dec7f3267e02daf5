/*
 * Keeps an element's actions in a hash map keyed by action input, and every Kv2 and K element
 * subclass inherits this lookup unchanged.
 */
package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxElement;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link KUxElement}.
 */
public class KUxElementImpl implements KUxElement{

  public final Map<ActionInput, Action> actions;

  public KUxElementImpl() {
    this.actions = new HashMap<>();
  }

  @Override public Set<ActionInput> getActions() {
    // Returns the map's live key view, so later changes to the public map show through.
    return actions.keySet();
  }

  @Override public Action getAction(ActionInput actionInput) {
    return actions.get(actionInput);
  }
}
