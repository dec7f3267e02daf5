package com.cisco.sfp.common.k.model.api;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

/**
 * KUxElements are the fundamental class of elements in the KUx model.
 */
public interface KUxElement extends ActionProvider, UxElement {

  /**
   * getActions lists the inputs this element handles; getAction maps one of them to its action.
   */
  @Override
  Set<ActionInput> getActions();

  @Override
  Action getAction(ActionInput input);
}
