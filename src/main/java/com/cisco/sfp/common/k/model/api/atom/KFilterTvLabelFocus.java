/*
 * Atom that adds a single label string to the inherited action lookup.
 */
package com.cisco.sfp.common.k.model.api.atom;

import com.cisco.sfp.common.k.model.api.KUxAtom;

public interface KFilterTvLabelFocus extends KUxAtom {
    String getLabel();
}
