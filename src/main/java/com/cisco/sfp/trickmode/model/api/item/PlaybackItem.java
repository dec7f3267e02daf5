/*
 * Item for playback of known length, adding only an int duration to the base item.
 */
package com.cisco.sfp.trickmode.model.api.item;

public interface PlaybackItem extends Item {

    int getDuration();
}
