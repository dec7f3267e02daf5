/*
 * Item that is both live and an episode, merging the two contracts with no new members.
 */
package com.cisco.sfp.trickmode.model.api.item;

public interface LiveEpisodeItem extends EpisodeItem, LiveItem {
}
