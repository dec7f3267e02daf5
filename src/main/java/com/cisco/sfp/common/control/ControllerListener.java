package com.cisco.sfp.common.control;

/**
 * Listen to {@link Controller} events.
 * 
 * @param <S> the {@link AbstractState} manipulated by the Controller
 */
public interface ControllerListener<S extends AbstractState> {
  /**
   * Fired each time the current {@link AbstractState} of the Controller changes.
   * 
   * @param oldState can be <code>null</code>
   * @param newState should not be <code>null</code>
   */
  public void onStateChange(S oldState, S newState);
}
