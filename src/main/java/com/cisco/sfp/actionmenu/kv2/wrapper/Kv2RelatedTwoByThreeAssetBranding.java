/*
 * Declares the conversions a branding must supply, on top of Kv2Branding, to turn raw asset fields
 * into a related-asset view's display values. Progress becomes a TimeShiftProgress bar. Dates,
 * genre, price and duration become string grids. Episode data, channel logos, thumbnails and
 * titles become single strings.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2RelatedTwoByThreeAssetBranding extends Kv2Branding {
	public abstract TimeShiftProgress progressToProgressBar(Progress progress);

	public abstract String[][] expirationDateToTime(Date expirationDate);

	public abstract String[][] genreAndDurationToTime(String genre, int duration);

	public abstract String[][] genreAndPriceAndDurationToTime(String genre, String price, int duration);

	/**
	 * Season is a boxed Integer and may be null, while episode is a primitive int and always has a
	 * value.
	 */
	public abstract String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

	public abstract String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

	public abstract String channelLogosToLogo(Iterable<Media> channelLogos);

	public abstract String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

	public abstract String titleToTitle(String title);

	public abstract String titleToLine(String title);
}
