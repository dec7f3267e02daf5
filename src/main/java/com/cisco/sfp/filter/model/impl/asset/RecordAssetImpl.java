/*
 * Linear asset that adds a broadcast date, a recorded date and a recording state, each stored and
 * returned as set.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.common.model.api.RecordState;
import com.cisco.sfp.filter.model.api.asset.RecordAsset;

import java.util.Date;

/**
 * RecordAsset implementation.
 */
public class RecordAssetImpl
	extends LinearAssetImpl
	implements RecordAsset {

	/**
	 * Date fields keep the caller's objects by reference and are null until set.
	 */
	protected Date broadcastDate;
	/**
	 * Null until setRecordState is called.
	 */
	protected RecordState recordState;
	protected Date recordedDate;

	public RecordAssetImpl() {
	}

	@Override
	public Date getBroadcastDate() {
		return broadcastDate;
	}

	public void setBroadcastDate(Date broadcastDate) {
		this.broadcastDate = broadcastDate;
	}

	@Override
	public RecordState getRecordState() {
		return recordState;
	}

	public void setRecordState(RecordState value) {
		this.recordState = value;
	}

	@Override
	public Date getRecordedDate() {
		return recordedDate;
	}

	public void setRecordedDate(Date recordedDate) {
		this.recordedDate = recordedDate;
	}

}
