/*
 * Formatting contract that turns a trickmode asset into the character text Kv2UxAssetWrapper shows
 * when focused and unfocused.
 */
package com.cisco.sfp.trickmode.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.trickmode.model.api.asset.Asset;

@SuppressWarnings("unused")
public interface Kv2UxAssetBranding extends Kv2Branding {

    // --- unique ---

    String toCharacter(Asset asset);

    String toCharacterUnfocus(Asset asset);
}
