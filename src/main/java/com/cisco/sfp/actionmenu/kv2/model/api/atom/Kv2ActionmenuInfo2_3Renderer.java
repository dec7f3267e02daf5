/*
 * Atom contract exposing title, icon, channel and logo strings, with no info grid and no progress
 * bar.
 */
package com.cisco.sfp.actionmenu.kv2.model.api.atom;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAtom;

public interface Kv2ActionmenuInfo2_3Renderer extends Kv2UxAtom {

    String getTitle();

    String getIcon();

    String getChannel();

    String getLogo();

}
