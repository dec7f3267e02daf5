/*
 * Contract for one row: an indexed template list of assets of type A. It also carries the 16:9
 * item focus and unfocus renderers, a boxed selection flag and a category string.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemUnfocusRenderer;

public interface Kv2UxItem<A extends Kv2UxAsset> extends TemplateList<A>, com.cisco.sfp.common.kv2.model.api.Kv2UxItem, Kv2_16_9ItemFocusRenderer, Kv2_16_9ItemUnfocusRenderer, Kv2UxElement {
    Boolean isSelected();

    String getCategory();
}
