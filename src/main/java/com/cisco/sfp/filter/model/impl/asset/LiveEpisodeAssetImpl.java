/*
 * Adds an episode number and a season to the filter's live asset base.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.LiveEpisodeAsset;

/**
 * LiveEpisodeAsset implementation.
 */
public class LiveEpisodeAssetImpl
	extends LiveAssetImpl
	implements LiveEpisodeAsset {

	/**
	 * An unset episode reads 0; an unset season stays null.
	 */
	protected int episode;
	protected Integer season;

	public LiveEpisodeAssetImpl() {
	}

	@Override
	public int getEpisode() {
		return episode;
	}

	public void setEpisode(int episode) {
		this.episode = episode;
	}

	@Override
	public Integer getSeason() {
		return season;
	}

	public void setSeason(Integer season) {
		this.season = season;
	}

}
