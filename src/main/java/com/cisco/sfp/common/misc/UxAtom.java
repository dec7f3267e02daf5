package com.cisco.sfp.common.misc;

/**
 * User experience representation of a Hub Atom
 */
public interface UxAtom extends UxElement {
}
