/*
 * Kv2UxAtom exposing one line string via its getLine accessor.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2Mixed2_3TitleUnfocusRenderer extends Kv2UxAtom {
  String getLine();
}
