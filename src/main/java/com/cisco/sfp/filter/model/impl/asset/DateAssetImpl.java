/*
 * Asset that carries a single date, null until set.
 */
package com.cisco.sfp.filter.model.impl.asset;

import com.cisco.sfp.filter.model.api.asset.DateAsset;

import java.util.Date;

/**
 * DateAsset implementation.
 */
public class DateAssetImpl
	extends AssetImpl
	implements DateAsset {

	protected Date date;

	public DateAssetImpl() {
	}

	@Override
	public Date getDate() {
		return date;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that object show up here.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

}
