/*
 * Declares the conversions a sixteen-by-nine asset view uses to turn raw asset fields into
 * displayed strings, info grids and a progress bar. Most info variants return String[][], with one
 * method per combination of inputs, such as start, duration, lock, recording or schedule state.
 * The short synopsis alone yields a single String[] line.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

/**
 * <p>
 *     Sixteen-by-nine asset branding.
 * </p>
 */
public interface Kv2SixteenByNineAssetBranding
    extends Kv2Branding {

    String channelLogosToLogo(Iterable<Media> channelLogos);

    String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

    /**
     * Episode is a primitive int and cannot be null, while season is a boxed Integer, so
     * implementations must accept a null season.
     */
    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    String[][] expirationDateToInfo(Date expirationDate);

    String[] shortSynopsisToInfoLine(String shortSynopsis);

    String[][] genreToInfo(String genre);

    /**
     * Locked is a boxed Boolean, so implementations must accept null as well as true and false.
     */
    String[][] recordedDateAndLockedAndRecordStateToInfo(Date recordedDate, Boolean locked, RecordState recordState);

    String[][] genreAndDurationToInfo(String genre, int duration);

    /**
     * Recording and scheduled info share the start, duration and locked inputs and differ only in
     * the final flag.
     */
    String[][] startAndDurationAndLockedAndRecordingToInfo(Date start, int duration, Boolean locked, Boolean recording);

    String[][] startAndDurationAndLockedAndScheduledToInfo(Date start, int duration, Boolean locked, Boolean scheduled);

    TimeShiftProgress progressToProgressBar(Progress progress);

    String titleToTitle(String title);

    String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

}
