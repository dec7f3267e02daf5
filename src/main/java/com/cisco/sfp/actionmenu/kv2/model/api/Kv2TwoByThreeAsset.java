/*
 * Metadata asset laid out two by three; the composite holder binds both its info renderer and its
 * asset renderer.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2ActionmenuInfo2_3Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset2_3Renderer;

public interface Kv2TwoByThreeAsset extends Kv2ActionMenuMetadataAsset, Kv2ActionmenuInfo2_3Renderer, Kv2Asset2_3Renderer {
}
