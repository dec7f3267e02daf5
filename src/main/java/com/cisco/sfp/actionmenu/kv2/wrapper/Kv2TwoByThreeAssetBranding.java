/*
 * Branding hooks for the two-by-three asset view that turn asset fields into display values for
 * title, info line, asset container, logo and channel.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;

public interface Kv2TwoByThreeAssetBranding extends Kv2Branding {
	/**
	 * Season is a boxed Integer and may be null, while episode is a primitive int and always has a
	 * value.
	 */
	String episodeAndSeasonAndTitleToTitle(final int episode, final Integer season, final String title);

	String[] shortSynopsisToInfoLine(final String shortSynopsis);

	String titleToTitle(final String title);

	String thumbnailsToAssetContainer(final Iterable<BitmapMedia> bitmapMedia);

	String channelLogosToLogo(final Iterable<Media> channelLogos);

	String channelNameAndChannelLogosToChannel(final String channelName, final Iterable<Media> mediaIterable);
}
