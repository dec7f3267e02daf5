/*
 * Formatting contract that turns raw item fields (channel numbers, episode and season, dates,
 * durations, progress values and speed) into the strings, time grid and progress bar that
 * Kv2UxItemWrapper exposes. Each method is named after its inputs and the output it feeds, and the
 * wrapper subclass chooses which one to call by item type. It extends the asset branding, so one
 * object formats both an item and its assets.
 */
package com.cisco.sfp.trickmode.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.trickmode.model.api.item.Item;

import java.util.Date;

@SuppressWarnings("unused")
public interface Kv2UxItemBranding extends Kv2Branding, Kv2UxAssetBranding {

    // --- unique ---

    String channelLogosToLogo(Iterable<Media> channelLogos);

    /**
     * Season is an Integer while episode is an int, so implementations must accept a null season.
     */
    String channelNumberAndEpisodeAndSeasonAndTitleToTitle(int channelNumber, int episode, Integer season, String title);

    String channelNumberAndTitleToTitle(int channelNumber, String title);

    String channelNumberToNumber(int channelNumber);

    String durationToEndTime(int duration);

    String[][] durationToTime(int duration);

    String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title);

    String playbackProgressAndDurationToStartTime(Progress playbackProgress, int duration);

    TimeShiftProgress playbackProgressAndTimeShiftedProgressAndLiveProgressToProgressBar(Progress playbackProgress, Progress timeShiftedProgress, Progress liveProgress);

    TimeShiftProgress playbackProgressToProgressBar(Progress playbackProgress);

    String speedToSpeed(float speed);

    String startAndDurationToEndTime(Date start, int duration);

    String startToStartTime(Date start);

    String titleToTitle(String title);

    String toCategory(Item item);
}
