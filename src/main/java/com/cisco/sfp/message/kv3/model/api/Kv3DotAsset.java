package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;

/**
 * A dot character asset
 */
public interface Kv3DotAsset extends Kv2UxAsset {

    /**
     * @return the full character string
     */
    String getCharacter();

}
