/*
 * Adds an episode number and a season to the entitled VOD asset base.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.EntitledVodEpisodeAsset;

/**
 * EntitledVodEpisodeAsset implementation.
 */
public class EntitledVodEpisodeAssetImpl
	extends EntitledVodAssetImpl
	implements EntitledVodEpisodeAsset {

	/**
	 * episode is a primitive and reads 0 when unset. season is boxed and can be null, so only the
	 * season can be absent.
	 */
	protected int episode;
	protected Integer season;

	public EntitledVodEpisodeAssetImpl() {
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
