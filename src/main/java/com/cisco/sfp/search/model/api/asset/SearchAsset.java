package com.cisco.sfp.search.model.api.asset;

/**
 * Root interface for keyUxAsset systems.
 */
public interface SearchAsset {
    /**
     * Used to disable the Asset on the list
     */
    boolean isEnabled();
}
