/*
 * ExtendedAsset that carries an int episode number; several episode types here extend it.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface EpisodeAsset extends ExtendedAsset {

    int getEpisode();
}
