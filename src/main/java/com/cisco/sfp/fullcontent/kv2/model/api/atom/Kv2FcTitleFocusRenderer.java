/*
 * Atom contract that supplies a title string for focus rendering.
 */
package com.cisco.sfp.fullcontent.kv2.model.api.atom;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAtom;

public interface Kv2FcTitleFocusRenderer extends Kv2UxAtom {
    String getTitle();
}
