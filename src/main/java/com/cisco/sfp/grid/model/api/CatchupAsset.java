/*
 * Recorded asset that adds a genre and an int duration.
 */
package com.cisco.sfp.grid.model.api;

public interface CatchupAsset extends Asset {

    String getGenre();

    int getDuration();

}
