package com.cisco.sfp.message.kv3.model.impl;

import com.cisco.sfp.message.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.message.kv3.model.api.Kv3DotAsset;

/**
 * Dot asset holding a single character of the pin code display
 */
public class Kv3DotAssetImpl extends Kv2UxAssetImpl implements Kv3DotAsset {
    /**
     * Fixed at construction, because there is no setter; the pin display is changed by replacing
     * the dot assets.
     */
    private String character;


    public Kv3DotAssetImpl(String dot) {
        this.character = dot;

    }

    @Override
    public String getCharacter() {
        return character;
    }


}
