/*
 * Marker interface joining Kv2UxElement with UxAtom, adding no methods.
 */
package com.cisco.sfp.common.kv2.model.api;

import com.cisco.sfp.common.misc.UxAtom;

public interface Kv2UxAtom extends Kv2UxElement, UxAtom {

}
