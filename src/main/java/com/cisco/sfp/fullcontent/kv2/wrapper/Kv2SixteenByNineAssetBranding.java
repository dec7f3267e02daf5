/*
 * Declares the same eleven conversions, with identical signatures, as
 * Kv2MixedSixteenByNineAssetBranding, turning title, thumbnails, progress, dates and channel data
 * into display values.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2SixteenByNineAssetBranding extends Kv2Branding {

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

    String titleToLine(String title);

    String titleToTitle(String title);

    TimeShiftProgress progressToProgressBar(Progress progress);

    /**
     * Takes only a broadcast date, while the two start-and-duration methods below also take locked
     * plus either recording or scheduled.
     */
    String[][] broadcastDateToTime(Date broadcastDate);

    String[][] startAndDurationAndLockedAndRecordingToTime(Date start, int duration, Boolean locked, Boolean recording);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    String[][] expirationDateToTime(Date expirationDate);

    String[][] startAndDurationAndLockedAndScheduledToTime(Date start, int duration, Boolean locked, Boolean scheduled);
}
