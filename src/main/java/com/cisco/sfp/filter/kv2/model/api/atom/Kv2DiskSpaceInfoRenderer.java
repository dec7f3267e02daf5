/*
 * Atom that supplies the message text for disk-space information.
 */
package com.cisco.sfp.filter.kv2.model.api.atom;

import com.cisco.sfp.filter.kv2.model.api.Kv2UxAtom;

public interface Kv2DiskSpaceInfoRenderer extends Kv2UxAtom {
    String getMessage();
}
