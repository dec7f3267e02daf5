/*
 * Combines the 16:9 asset and unfocused title contracts with the focused time and title contracts
 * and Kv2UxAsset. The catch-up, restart and next assets extend it, and Kv2MetadataViewHolder binds
 * it.
 */
package com.cisco.sfp.timeline.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineTimeFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9TitleUnfocusRenderer;

public interface Kv2HasThumbnailAsset
        extends Kv2Asset16_9Renderer,
        Kv2TimelineTimeFocusRenderer,
        Kv2TimelineTitleFocusRenderer,
        Kv2_16_9TitleUnfocusRenderer, Kv2UxAsset {
}
