/*
 * Declares the conversions the mixed two-by-three wrapper uses to turn VOD asset fields into
 * display values, one method per getter and asset kind.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2MixedTwoByThreeAssetBranding extends Kv2Branding {

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    String titleToLine(String title);

    String titleToTitle(String title);

    TimeShiftProgress progressToProgressBar(Progress progress);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    /**
     * Used for unentitled VOD, whose getTime is built from genre, price and duration; entitled VOD
     * uses expirationDateToTime instead.
     */
    String[][] genreAndPriceAndDurationToTime(String genre, String price, int duration);

    String[][] expirationDateToTime(Date expirationDate);
}
