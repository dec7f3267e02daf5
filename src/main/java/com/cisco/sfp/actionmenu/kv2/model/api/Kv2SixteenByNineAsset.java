/*
 * Metadata asset laid out sixteen by nine, feeding both the info renderer and the asset renderer.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2ActionmenuInfo16_9Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9Renderer;

public interface Kv2SixteenByNineAsset extends Kv2ActionMenuMetadataAsset, Kv2ActionmenuInfo16_9Renderer, Kv2Asset16_9Renderer {
}
