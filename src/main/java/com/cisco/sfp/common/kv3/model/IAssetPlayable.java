package com.cisco.sfp.common.kv3.model;

/**
 * Extension interface used to indicate that this kv2 asset should show a play icon when it has focus, or is "unfocused"
 */
public interface IAssetPlayable {
    /**
     * Whether or not the asset is in a "playable" state
     *
     * @return true if the asset is playable, false if it is not
     */
    public Boolean isPlayable();
}
