/*
 * Adds an episode number and a season to the recorded asset base.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.RecordEpisodeAsset;

/**
 * RecordEpisodeAsset implementation.
 */
public class RecordEpisodeAssetImpl
	extends RecordAssetImpl
	implements RecordEpisodeAsset {

	/**
	 * An unset episode reads 0; an unset season stays null.
	 */
	protected int episode;
	protected Integer season;

	public RecordEpisodeAssetImpl() {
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
