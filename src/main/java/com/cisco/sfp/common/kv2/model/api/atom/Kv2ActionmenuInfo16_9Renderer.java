/*
 * Atom exposing icon, title, channel and logo strings, a two-dimensional info array and a
 * TimeShiftProgress.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2ActionmenuInfo16_9Renderer extends Kv2UxAtom {

  String getIcon();

  String getTitle();

  String[][] getInfo();

  TimeShiftProgress getProgressBar();

  String getChannel();

  String getLogo();
}
