/*
 * Item that carries an int episode number and a boxed season, so the season may be null.
 */
package com.cisco.sfp.trickmode.model.api.item;

public interface EpisodeItem extends Item {

    int getEpisode();

    Integer getSeason();
}
