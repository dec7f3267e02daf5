/*
 * Joins the catch-up and episode item contracts, so one entry carries channel details plus episode
 * and season numbers.
 */
package com.cisco.sfp.trickmode.model.api.item;

public interface CatchupEpisodeItem extends CatchupItem, EpisodeItem {
}
