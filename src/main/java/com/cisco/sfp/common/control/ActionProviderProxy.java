/*
 * Wraps another ActionProvider and forwards getActions and getAction to it unchanged. Its toString
 * reports the given name instead, so log lines that print providers show that label.
 */
package com.cisco.sfp.common.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public class ActionProviderProxy implements ActionProvider {
  
  private final String name;
  private final ActionProvider delegate;
  
  public ActionProviderProxy(String name, ActionProvider delegate) {
    this.name = name;
    this.delegate = delegate;
  }

  @Override
  public Set<ActionInput> getActions() {
    return delegate.getActions();
  }

  @Override
  public Action getAction(ActionInput actionInput) {
    return delegate.getAction(actionInput);
  }
  
  @Override
  public String toString() {
    return name;
  }
}
