/*
 * Conversion hooks that turn a related asset's fields, such as thumbnails, channel logos, episode
 * and title, dates, duration, progress and lock or record state, into display strings, nested
 * string arrays or a time-shift progress value.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.RecordState;

import java.util.Date;

public interface Kv2RelatedSixteenByNineAssetBranding extends Kv2Branding {

	public String thumbnailsToAssetContainer(Iterable<BitmapMedia> thumbnails);

	public String channelLogosToLogo(Iterable<Media> thumbnails);

	public String channelNameAndChannelLogosToChannel(String channelName, Iterable<Media> channelLogos);

	/**
	 * The season and the locked, recording and scheduled flags are boxed types, so implementations
	 * may receive null for them, while episode and duration are plain ints.
	 */
	public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

	public String[][] genreAndDurationToTime(String genre, int duration);

	public String[][] expirationDateToTime(Date expirationDate);

	public TimeShiftProgress progressToProgressBar(Progress progress);

	public String[][] startAndDurationAndLockedAndRecordingToTime(Date start, int duration, Boolean locked, Boolean recording);

	public String[][] startAndDurationAndLockedAndScheduledToTime(Date start, int duration, Boolean locked, Boolean scheduled);

	public String[][] recordedDateAndLockedAndRecordStateToTime(Date recordedDate, Boolean locked, RecordState recordState);

	public String titleToLine(String title);

	public String titleToTitle(String title);

}
