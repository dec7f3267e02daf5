/*
 * Adds a duration, a Progress, a recording flag and a start date to the linear asset base, for the
 * filter's live assets.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.filter.model.api.asset.LiveAsset;

import java.util.Date;

/**
 * LiveAsset implementation.
 */
public class LiveAssetImpl
	extends LinearAssetImpl
	implements LiveAsset {

	/**
	 * duration is a primitive int, so it reads 0 when unset; its unit is not fixed here.
	 */
	protected int duration;
	protected Progress progress;
	/**
	 * Boxed, so an unknown recording state stays null.
	 */
	protected Boolean recording;
	protected Date start;

	public LiveAssetImpl() {
	}

	@Override
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public Progress getProgress() {
		return progress;
	}

	public void setProgress(Progress progress) {
		this.progress = progress;
	}

	@Override
	public Boolean isRecording() {
		return recording;
	}

	public void setRecording(Boolean recording) {
		this.recording = recording;
	}

	@Override
	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

}
