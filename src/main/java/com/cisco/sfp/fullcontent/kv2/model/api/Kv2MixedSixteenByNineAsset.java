/*
 * Mixed-row asset in 16:9 form, adding the mixed unfocused-title renderer and an asset-container
 * string.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2Mixed16_9TitleUnfocusRenderer;

public interface Kv2MixedSixteenByNineAsset extends Kv2Mixed16_9TitleUnfocusRenderer, Kv2MixedAsset {
    String getAssetContainer();
}
