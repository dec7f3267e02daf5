/*
 * Branding hooks that convert raw asset fields into the display values of a Kv2SixteenByNineAsset,
 * one method per combination of source fields.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface Kv2SixteenByNineAssetBranding extends Kv2Branding {

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnail);

    String titleToLine(String title);

    String titleToTitle(String title);

    String episodeAndTitleToTitle(int episode, String title);

    /**
     * The three info methods return the same two-dimensional array type, so genre, start and
     * duration, or recorded date can each fill getInfo.
     */
    String[][] genreToInfo(String genre);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String[][] startAndDurationToInfo(Date start, int duration);

    String[][] recordedDateToInfo(Date recordedDate);

    TimeShiftProgress progressToProgressBar(Progress progress);

}
