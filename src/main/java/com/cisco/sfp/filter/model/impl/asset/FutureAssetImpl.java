/*
 * Linear asset that adds a duration, a start date and a scheduled flag, each stored and returned
 * as set.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.FutureAsset;

import java.util.Date;

/**
 * FutureAsset implementation.
 */
public class FutureAssetImpl
	extends LinearAssetImpl
	implements FutureAsset {

	/**
	 * Defaults to 0 when never set.
	 */
	protected int duration;
	/**
	 * Boxed, so null stands for not known; unboxing a null result throws NullPointerException.
	 */
	protected Boolean scheduled;
	protected Date start;

	public FutureAssetImpl() {
	}

	@Override
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public Boolean isScheduled() {
		return scheduled;
	}

	public void setScheduled(Boolean scheduled) {
		this.scheduled = scheduled;
	}

	@Override
	public Date getStart() {
		return start;
	}

	/**
	 * Keeps the caller's Date object by reference.
	 */
	public void setStart(Date start) {
		this.start = start;
	}

}
