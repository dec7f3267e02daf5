/*
 * Atom exposing icon, title, channel and logo strings, with no info or progress.
 */
package com.cisco.sfp.common.kv2.model.api.atom;

import com.cisco.sfp.common.kv2.model.api.Kv2UxAtom;

public interface Kv2ActionmenuInfo2_3Renderer extends Kv2UxAtom {

  String getIcon();

  String getTitle();

  String getChannel();

  String getLogo();
}
