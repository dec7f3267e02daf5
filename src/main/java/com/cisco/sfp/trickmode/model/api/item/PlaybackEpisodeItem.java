/*
 * Item that is both a playback item and an episode, merging the two contracts with no new members.
 */
package com.cisco.sfp.trickmode.model.api.item;

public interface PlaybackEpisodeItem extends EpisodeItem, PlaybackItem {
}
