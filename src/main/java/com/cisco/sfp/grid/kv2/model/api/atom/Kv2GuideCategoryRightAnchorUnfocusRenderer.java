/*
 * Marks a Kv2UxAtom that supplies one category string through getCategory.
 */
package com.cisco.sfp.grid.kv2.model.api.atom;

import com.cisco.sfp.grid.kv2.model.api.Kv2UxAtom;

public interface Kv2GuideCategoryRightAnchorUnfocusRenderer extends Kv2UxAtom {
    String getCategory();
}
