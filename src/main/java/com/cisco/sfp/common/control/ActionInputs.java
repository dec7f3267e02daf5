package com.cisco.sfp.common.control;

import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to return {@link ActionInput}s appropriate for the given {@link Orientation}.
 */
public class ActionInputs {

  /**
   * Filled once in the static block. Lookups for an orientation that has no entry here return
   * null.
   */
  private final static Map<Orientation, ActionInputs> INPUTS_MAP = new HashMap<Orientation, ActionInputs>();

  static {
    INPUTS_MAP.put(Orientation.Horizontal, new ActionInputs(ActionInput.LEFT, ActionInput.RIGHT));
    // Reverse orientations swap previous and next: Horizontal has LEFT as previous,
    // HorizontalReverse has RIGHT.
    INPUTS_MAP.put(Orientation.HorizontalReverse, new ActionInputs(ActionInput.RIGHT, ActionInput.LEFT));
    INPUTS_MAP.put(Orientation.Vertical, new ActionInputs(ActionInput.UP, ActionInput.DOWN));
    INPUTS_MAP.put(Orientation.VerticalReverse, new ActionInputs(ActionInput.DOWN, ActionInput.UP));
  }

  /*
   * Gets the {@link ActionInputs} associated with the given {@link Orientation}. "Previous" is defined relative to the
   * given {@link Orientation}.
   *
   * @param orientation an {@link Orientation}. Must not be <code>null</code>.
   */
  public static ActionInputs getActionInputs(Orientation orientation) {
    return INPUTS_MAP.get(orientation);
  }

  public final ActionInput previous;

  public final ActionInput next;

  private ActionInputs(ActionInput previous, ActionInput next) {
    this.previous = previous;
    this.next = next;
  }
}
