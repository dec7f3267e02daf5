/*
 * Mixed-row asset in 2:3 form, adding the mixed unfocused-title renderer and an asset-container
 * string.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Mixed2_3TitleUnfocusRenderer;

public interface Kv2MixedTwoByThreeAsset extends Kv2Mixed2_3TitleUnfocusRenderer, Kv2MixedAsset {
    String getAssetContainer();
}
