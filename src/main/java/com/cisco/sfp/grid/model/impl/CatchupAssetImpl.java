/*
 * Catchup asset that adds a duration and a genre, read either from text or from a string resource.
 */
package com.cisco.sfp.grid.model.impl;

import android.content.Context;

import com.cisco.sfp.grid.model.api.CatchupAsset;

public class CatchupAssetImpl extends AssetImpl implements CatchupAsset
{

	protected int duration;
	protected String genre;
	protected int genreResId;
	/**
	 * Hides AssetImpl's context: setGenreResId fills only this field, so the title and synopsis
	 * still read the context given to AssetImpl's setters.
	 */
	protected transient Context context;

	@Override
	public int getDuration()
	{
		return duration;
	}

	/**
	 * @param duration
	 * @see #getDuration()
	 */
	public void setDuration( int duration )
	{
		this.duration = duration;
	}

	@Override
	public String getGenre()
	{
		return genre != null ? genre : context != null && genreResId != 0 ? context.getString(genreResId) : null;
	}
	
	public void setGenreResId( Context context, int genreResId )
	{
		this.context = context;
		this.genreResId = genreResId;
	}
	
	/**
	 * @param genre
	 * @see #getGenre()
	 */
	public void setGenre( String genre )
	{
		this.genre = genre;
	}
	
}
