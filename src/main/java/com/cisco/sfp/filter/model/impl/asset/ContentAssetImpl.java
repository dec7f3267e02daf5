/*
 * Content asset whose channel name, short synopsis and title each come either from a set string or
 * from an Android string resource. Each getter returns the explicit string if it is set, otherwise
 * the resource text if both a Context and a non-zero resource id are present, and otherwise null.
 * For example, after setTitleResId(ctx, id) followed by setTitle("A"), getTitle returns "A"; after
 * setTitle(null) it falls back to ctx.getString(id). Channel logos and thumbnails are live public
 * lists.
 */
package com.cisco.sfp.filter.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.filter.model.api.asset.ContentAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * ContentAsset implementation.
 */
public class ContentAssetImpl
	extends AssetImpl
	implements ContentAsset {

	/**
	 * Returned as-is by getChannelLogos, so callers see and can change the same list.
	 */
	public final List<Media> channelLogos = new ArrayList<Media>();
	protected String channelName;
	/**
	 * Zero is treated as no resource.
	 */
	protected int channelNameResId;

	protected String shortSynopsis;
	protected int shortSynopsisResId;

	/**
	 * Returned as-is by getThumbnails.
	 */
	public final List<BitmapMedia> thumbnails = new ArrayList<BitmapMedia>();
	protected String title;
	protected int titleResId;

	/**
	 * One Context shared by all three resource-backed getters; each ResId setter overwrites it, so
	 * the last Context passed wins. Being transient, it is skipped if the object goes through Java
	 * serialization, leaving only explicit strings readable afterwards.
	 */
	protected transient Context context;

	@Override
	public Iterable<Media> getChannelLogos() {
		return channelLogos;
	}

	@Override
	public String getChannelName() {
		String value;
		if (channelName != null) {
			value = channelName;
		} else {
			// Both checks are needed: without a Context there is nothing to resolve with, and id 0
			// means no resource was given.
			if (context != null && channelNameResId != 0) {
				value = context.getString(channelNameResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getShortSynopsis and getTitle.
	 */
	public void setChannelNameResId(Context context, int channelNameResId) {
		this.context = context;
		this.channelNameResId = channelNameResId;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public String getShortSynopsis() {
		String value;
		if (shortSynopsis != null) {
			value = shortSynopsis;
		} else {
			if (context != null && shortSynopsisResId != 0) {
				value = context.getString(shortSynopsisResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getChannelName and getTitle.
	 */
	public void setShortSynopsisResId(Context context, int shortSynopsisResId) {
		this.context = context;
		this.shortSynopsisResId = shortSynopsisResId;
	}

	public void setShortSynopsis(String shortSynopsis) {
		this.shortSynopsis = shortSynopsis;
	}

	@Override
	public Iterable<BitmapMedia> getThumbnails() {
		return thumbnails;
	}

	@Override
	public String getTitle() {
		String value;
		if (title != null) {
			value = title;
		} else {
			if (context != null && titleResId != 0) {
				value = context.getString(titleResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getChannelName and getShortSynopsis.
	 */
	public void setTitleResId(Context context, int titleResId) {
		this.context = context;
		this.titleResId = titleResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
