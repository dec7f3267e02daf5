/*
 * Describes an event that returns, for a key of type K, a change on that axis: an old value, a new
 * value and an instant flag. AxisChange fixes the values to Integer.
 */
package com.cisco.sfp.common.control;

/**
 * Event used for ControllerEventListeners
 *
 * @param <K> kind of event
 */
public interface ControllerEvent<K> {
  public AbstractAxisChange<?> get(K k);

  public static abstract class AbstractAxisChange<V> {
    public final V oldValue;
    public final V newValue;
    public final boolean instant;

    public AbstractAxisChange(V oldValue, V newValue) {
      this(oldValue, newValue, false);
    }

    public AbstractAxisChange(V oldValue, V newValue, boolean instant) {
      super();
      this.oldValue = oldValue;
      this.newValue = newValue;
      this.instant = instant;
    }

    public String toString() {
      // Instant changes print in double angle brackets and others in square brackets, so a change
      // from 2 to 3 shows as <<2=>3>> or [2=>3].
      return instant ? "<<" + oldValue + "=>" + newValue + ">>" : "[" + oldValue + "=>" + newValue + "]";
    }
  }

  public static class AxisChange extends AbstractAxisChange<Integer> {
    public AxisChange(Integer oldValue, Integer newValue) {
      super(oldValue, newValue);
    }

    public AxisChange(Integer oldValue, Integer newValue, boolean instant) {
      super(oldValue, newValue, instant);
    }
  }
}
