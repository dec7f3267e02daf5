/*
 * Combines the 16:9 picture and unfocused-title renderer contracts with the metadata asset
 * contract, and declares nothing of its own.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9TitleUnfocusRenderer;

public interface Kv2BillboardAsset extends Kv2Asset16_9Renderer, Kv2_16_9TitleUnfocusRenderer, Kv2MetadataAsset {
}
