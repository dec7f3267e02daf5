/*
 * Turns trick-mode model values into display strings and progress objects. Titles come from format
 * resources, times come from a shared time formatter or a local minutes/seconds routine, and
 * category labels and control glyphs are chosen by checking the model type.
 */
package com.cisco.sfp.trickmode.kv2;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.trickmode.model.api.FastRewind;
import com.cisco.sfp.trickmode.model.api.Pause;
import com.cisco.sfp.trickmode.model.api.Play;
import com.cisco.sfp.trickmode.model.api.Stop;
import com.cisco.sfp.trickmode.model.api.asset.Asset;
import com.cisco.sfp.trickmode.model.api.item.CatchupEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.CatchupItem;
import com.cisco.sfp.trickmode.model.api.item.Item;
import com.cisco.sfp.trickmode.model.api.item.LiveEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.LiveItem;
import com.cisco.sfp.trickmode.model.api.item.PlaybackEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.PlaybackItem;

import java.util.Date;

public class Kv2TrickModeBrandingImpl extends Kv2BrandingImpl implements Kv2TrickModeBranding
{
    public Kv2TrickModeBrandingImpl(final Context context)
    {
        super(context);
    }

    @Override
    public String channelNumberAndEpisodeAndSeasonAndTitleToTitle(int channelNumber, int episode, Integer season, String title) {
        return String.format(
                context.getString(R.string.k_channelNumberAndEpisodeAndSeasonAndTitleToProgramTitle),
                channelNumber,
                episode,
                season, title);
    }

    @Override
    public String channelNumberAndTitleToTitle(int channelNumber, String title) {
        return String.format(
                context.getString(R.string.k_channelNumberAndTitleToProgramTitle),
                channelNumber,
                title);
    }

    @Override
    public String channelNumberToNumber(int channelNumber) {
        return Integer.toString(channelNumber);
    }

    /**
     * Gives whole minutes, a dot, then leftover whole seconds, with no zero padding. For example,
     * 125000 ms gives 2 and 5000/1000=5, so "2.5", and 65000 ms gives "1.5". Null gives "".
     */
    private static String formatTotalTime(Integer durationInMillis) {
        return durationInMillis != null
                ? (durationInMillis / 60000) + "." + ((durationInMillis - ((durationInMillis / 60000) * 60000)) / 1000)
                : "";
    }

    /**
     * The int is auto-boxed, so the empty-string branch is never reached from here.
     */
    @Override
    public String durationToEndTime(int duration) {
        return formatTotalTime(duration);
    }

    /**
     * Returns a single row: two null cells followed by the program time from the base branding.
     */
    @Override
    public String[][] durationToTime(int duration) {
        return new String[][] {{null, null, super.durationToProgramTime(duration)}};
    }

    @Override
    public String episodeAndSeasonAndTitleToTitle(int episode, Integer season, String title) {
        return String.format(
                context.getString(R.string.k_episodeAndSeasonAndTitleToProgramTitle),
                episode,
                season, title);
    }

    /**
     * Treats the progress value as a percentage of the duration. For example, duration 200000 at
     * value 50 gives 100000 ms, which formats as "1.40".
     */
    @Override
    public String playbackProgressAndDurationToStartTime(Progress playbackProgress, int duration) {
        return formatTotalTime((int)(duration * playbackProgress.getValue() / 100F));
    }

    @Override
    public TimeShiftProgress playbackProgressAndTimeShiftedProgressAndLiveProgressToProgressBar(Progress playbackProgress, Progress timeShiftedProgress, Progress liveProgress) {
        return new TimeShiftProgress(playbackProgress, timeShiftedProgress, liveProgress);
    }

    /**
     * Without time-shift data, the bar uses the inherited zero and hundred progress values as the
     * other two bounds.
     */
    @Override
    public TimeShiftProgress playbackProgressToProgressBar(Progress playbackProgress) {
        return new TimeShiftProgress(playbackProgress, zeroProgress, hundredProgress);
    }

    /**
     * Indexed 0 to 4 in the order `toCharacter` checks types. The focused and unfocused arrays
     * must keep the same length and order.
     */
    public static final String[] FOCUS_SPECIAL_CHARS = {"\ue012", "\ue013", "\ue015", "\ue010", "\ue011"};
    public static final String[] UNFOCUS_SPECIAL_CHARS = {"\ue002", "\ue003", "\ue014", "\ue004", "\ue005"};

    /**
     * Drops the direction and truncates toward zero. For example, -2.7 casts to -2 and shows as
     * "2".
     */
    @Override
    public String speedToSpeed(float speed) {
        return Integer.toString(Math.abs((int)speed));
    }

    /**
     * Adds the duration directly to epoch milliseconds, so the duration must be in milliseconds.
     */
    @Override
    public String startAndDurationToEndTime(Date start, int duration) {
        return getTimeWithoutAmPm(context).format(new Date(start.getTime() + duration));
    }

    @Override
    public String startToStartTime(Date start) {
        return getTimeWithoutAmPm(context).format(start);
    }

    /**
     * Checks subtypes before their parent types. An item that is neither live nor playback gets
     * "".
     */
    @Override
    public String toCategory(Item item) {
        return item instanceof LiveItem
                ? (item instanceof LiveEpisodeItem
                    ? "EPISODE IS ON AIR"
                    : "ON AIR"
                ) : item instanceof PlaybackItem
                    ? (item instanceof CatchupItem
                        ? (item instanceof CatchupEpisodeItem
                            ? "CATCHUP EPISODE"
                            : "CATCHUP"
                        ) : item instanceof PlaybackEpisodeItem
                            ? "EPISODE" : "PLAYBACK"
                    ) : "";
    }

    /**
     * Play maps to 0, Pause to 1, Stop to 2 and FastRewind to 3. Any other asset type falls
     * through to index 4.
     */
    public String toCharacter(Asset asset, boolean focus) {
        return (focus ? FOCUS_SPECIAL_CHARS : UNFOCUS_SPECIAL_CHARS)[asset instanceof Play
                ? 0 : asset instanceof Pause
                ? 1 : asset instanceof Stop
                ? 2 : asset instanceof FastRewind
                ? 3 : 4];
    }

    @Override
    public String toCharacter(Asset asset) {
        return toCharacter(asset, true);
    }

    @Override
    public String toCharacterUnfocus(Asset asset) {
        return toCharacter(asset, false);
    }
}
