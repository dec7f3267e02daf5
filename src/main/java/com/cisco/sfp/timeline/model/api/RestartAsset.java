/*
 * A restartable asset carrying a duration and a genre label.
 */
package com.cisco.sfp.timeline.model.api;

public interface RestartAsset extends Asset {
    int getDuration();

    String getGenre();
}
