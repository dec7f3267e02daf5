/*
 * Lets callers switch a view's reverse-colour mode without knowing its concrete class.
 */
package com.cisco.sfp.common.k;

public interface ReverseColorIfc {
  void setReverseColorMode(boolean isReverseColor);
}
