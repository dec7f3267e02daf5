/*
 * Label asset with focused and unfocused sixteen-by-nine item renderers, and a selected flag
 * returned as a boxed Boolean.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemUnfocusRenderer;

public interface Kv2SelectableLabelAsset extends Kv2UxAsset, Kv2_16_9ItemFocusRenderer, Kv2_16_9ItemUnfocusRenderer {

    Boolean isSelected();
}
