package com.cisco.sfp.grid.model.impl;

import com.cisco.sfp.grid.model.api.AbstractFutureAsset;

import java.util.Date;

/**
 * Adds scheduling data to an asset. scheduled is a Boolean, so null means never set. start is
 * returned as the stored Date itself and may be null.
 */
public class AbstractFutureAssetImpl extends AssetImpl implements AbstractFutureAsset
{

	/**
	 * Stays 0 until setDuration is called.
	 */
	protected int duration;
	/**
	 * @see #isScheduled()
	 */
	protected Boolean scheduled;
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
	
	/**
	 * Is this asset scheduled to play?
	 */
	@Override
	public Boolean isScheduled()
	{
		return scheduled;
	}
	
	/**
	 * @param scheduled
	 * @see #isScheduled()
	 */
	public void setScheduled( Boolean scheduled )
	{
		this.scheduled = scheduled;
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
