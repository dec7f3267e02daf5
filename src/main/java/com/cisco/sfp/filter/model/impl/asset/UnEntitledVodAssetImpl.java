/*
 * VOD asset without entitlement that adds a duration, a genre and a price. Genre and price follow
 * the same rule as the inherited texts: an explicit string first, then a string resource when a
 * Context and a non-zero id are both present, else null.
 */
package com.cisco.sfp.filter.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.filter.model.api.asset.UnEntitledVodAsset;

/**
 * UnEntitledVodAsset implementation.
 */
public class UnEntitledVodAssetImpl
	extends VodAssetImpl
	implements UnEntitledVodAsset {

	/**
	 * Defaults to 0 when never set.
	 */
	protected int duration;
	protected String genre;
	protected int genreResId;
	protected String price;
	protected int priceResId;

	/**
	 * Declared in this class, so it is a separate field from the Context inherited from
	 * ContentAssetImpl. setGenreResId and setPriceResId fill this one, while the title, synopsis
	 * and channel setters fill the inherited one; each needs its own Context for its resources to
	 * resolve.
	 */
	protected transient Context context;

	public UnEntitledVodAssetImpl() {
	}

	@Override
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public String getGenre() {
		String value;
		if (genre != null) {
			value = genre;
		} else {
			// Id 0 counts as no resource.
			if (context != null && genreResId != 0) {
				value = context.getString(genreResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getPrice.
	 */
	public void setGenreResId(Context context, int genreResId) {
		this.context = context;
		this.genreResId = genreResId;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	@Override
	public String getPrice() {
		String value;
		if (price != null) {
			value = price;
		} else {
			if (context != null && priceResId != 0) {
				value = context.getString(priceResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getGenre.
	 */
	public void setPriceResId(Context context, int priceResId) {
		this.context = context;
		this.priceResId = priceResId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
