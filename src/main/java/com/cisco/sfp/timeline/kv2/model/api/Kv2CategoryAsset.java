/*
 * Joins the focused and unfocused black category renderer contracts with Kv2UxAsset, so one label
 * object can feed both views.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryFocusBlackRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineCategoryUnfocusBlackRenderer;

public interface Kv2CategoryAsset
        extends Kv2TimelineCategoryFocusBlackRenderer, Kv2TimelineCategoryUnfocusBlackRenderer , Kv2UxAsset {

}
