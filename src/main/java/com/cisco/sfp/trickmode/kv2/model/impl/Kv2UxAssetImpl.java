/*
 * Extends the common Kv2UxAssetImpl with two strings, character and characterUnfocus, each
 * returned exactly as last set. Setting one never fills the other, so an asset with only character
 * set returns null from getCharacterUnfocus.
 */
package com.cisco.sfp.trickmode.kv2.model.impl;

import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;

public class Kv2UxAssetImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxAssetImpl implements Kv2UxAsset {

    protected String character;
    protected String characterUnfocus;

    @Override
    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    @Override
    public String getCharacterUnfocus() {
        return characterUnfocus;
    }

    public void setCharacterUnfocus(String characterUnfocus) {
        this.characterUnfocus = characterUnfocus;
    }
}
