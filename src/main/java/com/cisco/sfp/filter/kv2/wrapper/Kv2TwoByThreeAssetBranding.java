/*
 * Declares the formatting operations that turn raw asset fields into the strings, string tables
 * and progress values of a two-by-three tile. Each wrapper getter passes one asset's values to one
 * of these methods.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2TwoByThreeAssetBranding extends Kv2Branding {

    TimeShiftProgress progressToProgressBar(Progress progress);

    String[][] genreAndPriceAndDurationToInfo(String genre, String price, int duration);

    String titleToLine(String title);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    String[][] genreAndExpirationDateToInfo(String genre, Date expirationDate);

    /**
     * Season is a boxed Integer and can arrive as null, while episode is a primitive int.
     */
    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    String[][] expirationDateToInfo(Date expirationDate);

    String titleToTitle(String title);

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);
}
