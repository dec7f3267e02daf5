/*
 * Adds an episode number and a season to the grid's live asset base.
 */
package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.AbstractLiveEpisodeAsset;

public class AbstractLiveEpisodeAssetImpl extends AbstractLiveAssetImpl implements AbstractLiveEpisodeAsset
{
	/**
	 * An unset episode reads 0; an unset season stays null.
	 */
	protected int episode;

	protected Integer season;

	@Override
	public int getEpisode()
	{
		return episode;
	}

	/**
	 * @param episode
	 * @see #getEpisode()
	 */
	public void setEpisode( int episode )
	{
		this.episode = episode;
	}

	@Override
	public Integer getSeason()
	{
		return season;
	}

	/**
	 * @param season
	 * @see #getSeason()
	 */
	public void setSeason( Integer season )
	{
		this.season = season;
	}
}
