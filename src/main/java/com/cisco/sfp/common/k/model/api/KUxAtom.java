package com.cisco.sfp.common.k.model.api;

import com.cisco.sfp.common.misc.UxAtom;

/**
 * KUxAtoms are the atom elements of the KUx model.
 */
public interface KUxAtom extends KUxElement, UxAtom {
}
