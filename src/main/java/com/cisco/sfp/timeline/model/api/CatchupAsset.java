/*
 * Catch-up asset that adds a duration and a genre label.
 */
package com.cisco.sfp.timeline.model.api;

public interface CatchupAsset extends Asset {
    int getDuration();

    String getGenre();
}
