/*
 * Adds an episode number and a season to the unentitled VOD asset base.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.UnEntitledVodEpisodeAsset;

/**
 * UnEntitledVodEpisodeAsset implementation.
 */
public class UnEntitledVodEpisodeAssetImpl
	extends UnEntitledVodAssetImpl
	implements UnEntitledVodEpisodeAsset {

	/**
	 * episode is a primitive and reads 0 when unset. season is boxed and can be null, so only the
	 * season can be absent.
	 */
	protected int episode;
	protected Integer season;

	public UnEntitledVodEpisodeAssetImpl() {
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
