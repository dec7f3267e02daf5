package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.grid.model.api.AbstractLiveAsset;

import java.util.Date;

public class AbstractLiveAssetImpl extends AssetImpl implements AbstractLiveAsset
{
	protected int duration;

	protected Progress progress;

	/**
	 * @see #isRecording()
	 */
	protected Boolean recording;

	protected Date start;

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
	public Progress getProgress()
	{
		return progress;
	}

	/**
	 * @param progress
	 * @see #getProgress()
	 */
	public void setProgress( Progress progress )
	{
		this.progress = progress;
	}

	/**
	 * Is this asset being recorded?
	 */
	@Override
	public Boolean isRecording()
	{
		return recording;
	}

	/**
	 * @param recording
	 * @see #isRecording()
	 */
	public void setRecording( Boolean recording )
	{
		this.recording = recording;
	}

	@Override
	public Date getStart()
	{
		return start;
	}

	/**
	 * @param start
	 * @see #getStart()
	 */
	public void setStart( Date start )
	{
		this.start = start;
	}
}
