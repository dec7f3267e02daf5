/*
 * Atom that supplies the trickmode playback speed as display text.
 */
package com.cisco.sfp.trickmode.kv2.model.api.atom;

import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAtom;

public interface Kv2TrickmodeSpeedRenderer extends Kv2UxAtom {
    String getSpeed();
}
