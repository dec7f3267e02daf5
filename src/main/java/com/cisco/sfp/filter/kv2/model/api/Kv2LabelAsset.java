/*
 * Asset contract that gathers the dimmed 16:9, disk-space info and progress bar, poster focus and
 * unfocus, and 16:9 focus and unfocus renderers with the filter-level asset type.
 */
package com.cisco.sfp.filter.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9DimmedRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2DiskSpaceInfoRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2DiskSpaceProgressbarRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemPosterFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemPosterUnfocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemUnfocusRenderer;

public interface Kv2LabelAsset extends Kv2Asset16_9DimmedRenderer, Kv2DiskSpaceInfoRenderer, Kv2DiskSpaceProgressbarRenderer, Kv2_16_9ItemFocusRenderer, Kv2_16_9ItemPosterFocusRenderer, Kv2_16_9ItemPosterUnfocusRenderer, Kv2_16_9ItemUnfocusRenderer, Kv2UxAsset {
    /**
     * The override shows a supertype already declares this method, so implementers provide one
     * getMessage that serves every parent.
     */
    @Override
    String getMessage();

    /**
     * Boxed Boolean, so an implementation may return null as well as true or false.
     */
    Boolean isSelected();
}
