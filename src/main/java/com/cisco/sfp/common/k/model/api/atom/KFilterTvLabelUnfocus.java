/*
 * Atom exposing one label string on top of the inherited action lookup.
 */
package com.cisco.sfp.common.k.model.api.atom;

import com.cisco.sfp.common.k.model.api.KUxAtom;

public interface KFilterTvLabelUnfocus extends KUxAtom {
    String getLabel();
}
