package com.cisco.sfp.common.control;

/**
 * Base interface for all states of the State / Actions system.
 */
public interface AbstractState {

  /**
   * Controller calls dispose on the old state first, then enable on the new one.
   */
  public void enable();

  /**
   * @return a list of {@link ActionProvider} which given in order for the default implementation. Due to possible side
   * effects, the list must be re-created at each call, hence the method should not be called more than once per {@link
   * #enable()}.
   */
  public ActionProviderMap getActionProviderMap();

  public void dispose();
}
