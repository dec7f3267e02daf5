/*
 * Entitled VOD asset that adds a genre, which feeds its info rows.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface ViasatEntitledVodAsset extends EntitledVodAsset {
    String getGenre();
}
