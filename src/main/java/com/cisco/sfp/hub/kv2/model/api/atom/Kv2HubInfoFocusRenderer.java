/*
 * Declares a Kv2UxAtom that also supplies an info string.
 */
package com.cisco.sfp.hub.kv2.model.api.atom;

import com.cisco.sfp.hub.kv2.model.api.Kv2UxAtom;

public interface Kv2HubInfoFocusRenderer extends Kv2UxAtom {

    String getInfo();

}
