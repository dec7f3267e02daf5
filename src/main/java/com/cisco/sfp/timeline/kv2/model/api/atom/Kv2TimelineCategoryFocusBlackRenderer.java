/*
 * A UI atom contract that supplies one category string through getCategory.
 */
package com.cisco.sfp.timeline.kv2.model.api.atom;

import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAtom;

public interface Kv2TimelineCategoryFocusBlackRenderer extends Kv2UxAtom {
    String getCategory();
}
