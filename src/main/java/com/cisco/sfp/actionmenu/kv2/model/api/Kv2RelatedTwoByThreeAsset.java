/*
 * Related asset with an unfocused two-by-three title and a named asset container.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2_2_3TitleUnfocusRenderer;

public interface Kv2RelatedTwoByThreeAsset extends Kv2RelatedAsset, Kv2_2_3TitleUnfocusRenderer {

    String getAssetContainer();
}
