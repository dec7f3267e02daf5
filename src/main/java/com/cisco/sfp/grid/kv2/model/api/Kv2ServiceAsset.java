/*
 * Joins the 16:9 asset, focus title, timeline time and 16:9 unfocus title renderer contracts, so
 * both the metadata holder and the 16:9 holder can bind the same asset.
 */
package com.cisco.sfp.grid.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2FcTitleFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TimelineTimeFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9TitleUnfocusRenderer;

public interface Kv2ServiceAsset extends Kv2Asset16_9Renderer, Kv2FcTitleFocusRenderer, Kv2TimelineTimeFocusRenderer, Kv2_16_9TitleUnfocusRenderer, Kv2UxAsset {
}
