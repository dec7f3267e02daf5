package com.cisco.sfp.common.control;

/**
 * Controls the given <I>State</I> instances.
 *
 * @param <S> the type of the <I>States</I> manipulated by this controller
 */
public interface IController<S extends AbstractState> {

  public S getCurrentState();

  /**
   * Abstraction for setting the current state
   *
   * @param state the new current state
   */
  public void setCurrentState(S state);

  /**
   * Drops the cached action map so that it is rebuilt at the next key event.
   */
  public void resetPossibleActions();

}
