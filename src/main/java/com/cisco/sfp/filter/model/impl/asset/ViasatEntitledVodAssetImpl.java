/*
 * Entitled VOD asset that adds a genre, taken from a set string or else from a string resource.
 */
package com.cisco.sfp.filter.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.filter.model.api.asset.ViasatEntitledVodAsset;

/**
 * ViasatEntitledVodAsset implementation.
 */
public class ViasatEntitledVodAssetImpl
	extends EntitledVodAssetImpl
	implements ViasatEntitledVodAsset {

	protected String genre;
	protected int genreResId;

	/**
	 * Declared here and used only by getGenre; setGenreResId is the only method that sets it.
	 */
	protected transient Context context;

	public ViasatEntitledVodAssetImpl() {
	}

	@Override
	public String getGenre() {
		String value;
		if (genre != null) {
			value = genre;
		} else {
			// Without both a Context and a non-zero id, the result is null.
			if (context != null && genreResId != 0) {
				value = context.getString(genreResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	public void setGenreResId(Context context, int genreResId) {
		this.context = context;
		this.genreResId = genreResId;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

}
