/*
 * Non-label asset for 2:3 tiles, adding the 2:3 asset renderer and the 2:3 unfocused-title
 * renderer contracts.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset2_3Renderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_2_3TitleUnfocusRenderer;

public interface Kv2TwoByThreeAsset extends Kv2Asset2_3Renderer, Kv2_2_3TitleUnfocusRenderer, Kv2NonLabelAsset {
}
