/*
 * Declares the formatting hooks for 16:9 content tiles. These cover titles, lines, channel name
 * and logo, the thumbnail container and the progress bar, plus two-dimensional info arrays built
 * from dates, flags, genre, price and duration.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface Kv2SixteenByNineAssetBranding extends Kv2Branding {

    String titleToTitle(String title);

    String[][] expirationDateToInfo(Date expirationDate);

    String[][] recordedDateAndLockedAndRecordStateToInfo(Date recordedDate, Boolean locked, RecordState recordState);

    String titleToLine(String title);

    String[][] genreAndExpirationDateToInfo(String genre, Date expirationDate);

    /**
     * Live and future info differ only in the last flag: recording here, scheduled in the last
     * method.
     */
    String[][] startAndDurationAndLockedAndRecordingToInfo(Date start, int duration, Boolean locked, Boolean recording);

    TimeShiftProgress progressToProgressBar(Progress progress);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String[][] genreAndPriceAndDurationToInfo(String genre, String price, int duration);

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    /**
     * Season is a boxed Integer and so may be null, while episode is a primitive int that always
     * carries a number.
     */
    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    String[][] startAndDurationAndLockedAndScheduledToInfo(Date start, int duration, Boolean locked, Boolean scheduled);

}
