/*
 * Read-only view an atom exposes for rendering: title, icon, channel and logo strings, a nested
 * string grid and a TimeShiftProgress.
 */
package com.cisco.sfp.actionmenu.kv2.model.api.atom;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAtom;
import com.cisco.sfp.common.TimeShiftProgress;

public interface Kv2ActionmenuInfo16_9Renderer extends Kv2UxAtom {

    String getTitle();

    String getIcon();

    String getChannel();

    String getLogo();

    String[][] getInfo();

    TimeShiftProgress getProgressBar();

}
