/*
 * Adapts trickmode model items to Kv2UxItem for display. build chooses a wrapper class from the
 * item's type; each wrapper reads fields from its item, and the branding turns them into text, a
 * time grid or a progress bar on every getter call. Assets in the item's list are wrapped one by
 * one through Kv2UxAssetWrapper.build with the same branding. The base class covers the fields
 * every item has and returns null for channel and timing fields, which subclasses fill in for
 * live, playback and catchup items.
 */
package com.cisco.sfp.trickmode.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractTemplateListWrapper;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.model.api.asset.Asset;
import com.cisco.sfp.trickmode.model.api.item.CatchupEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.CatchupItem;
import com.cisco.sfp.trickmode.model.api.item.Item;
import com.cisco.sfp.trickmode.model.api.item.LiveEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.LiveItem;
import com.cisco.sfp.trickmode.model.api.item.PlaybackEpisodeItem;
import com.cisco.sfp.trickmode.model.api.item.PlaybackItem;

public abstract class Kv2UxItemWrapper<T extends Item> extends AbstractTemplateListWrapper<Kv2UxItemBranding, Asset, Kv2UxAsset, T> implements Kv2UxItem {
    public Kv2UxItemWrapper(Kv2UxItemBranding branding, T delegate) {
        super(branding, delegate);
    }


    /**
     * Maps one asset to its display form without using index; it is final so every item type wraps
     * assets the same way, and an unknown asset type throws IllegalArgumentException from build.
     */
    @Override
    protected final Kv2UxAsset wrapImpl(int index, Asset model) {
        return Kv2UxAssetWrapper.build(branding, model);
    }

    /**
     * The branding receives the whole item here, not a single field.
     */
    @Override
    public String getCategory() { return branding.toCategory(delegate); }

    // --- com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem ---

    @Override
    public TimeShiftProgress getProgressBar() { return branding.playbackProgressToProgressBar(delegate.getPlaybackProgress()); }

    /**
     * Speed is a float passed through the branding; no subclass here overrides this getter.
     */
    @Override
    public String getSpeed() { return branding.speedToSpeed(delegate.getSpeed()); }

    /**
     * The default title uses the item's title alone; the live and episode wrappers replace it with
     * forms that add a channel number, episode or season.
     */
    @Override
    public String getTitle() { return branding.titleToTitle(delegate.getTitle()); }

    /**
     * The channel and timing getters below return null in this base and only some subclasses
     * override them, so callers must handle null; for example, getNumber stays null for playback
     * and catchup items, and getLogo stays null for plain playback items.
     */
    @Override
    public String getNumber() { return null; }

    @Override
    public String getLogo() { return null; }

    @Override
    public String[][] getTime() { return null; }

    @Override
    public String getEndTime() { return null; }

    @Override
    public String getStartTime() { return null; }

    /**
     * Picks the most specific wrapper. Live is tested before playback, the episode subtype before
     * its parent, and catchup (a playback subtype) before plain playback. For example, a
     * CatchupEpisodeItem passes instanceof PlaybackItem, then CatchupItem, then
     * CatchupEpisodeItem, and gets a CatchupEpisodeItemWrapper. An item that is both live and
     * playback is wrapped as live; null or any other type throws IllegalArgumentException.
     */
    public static Kv2UxItem build(Kv2UxItemBranding branding, Item item) {
        Kv2UxItemWrapper<? extends Item> result;
        if (item instanceof LiveItem) result = item instanceof LiveEpisodeItem
            ? new LiveEpisodeItemWrapper(branding, (LiveEpisodeItem) item)
            : new LiveItemWrapper(branding, (LiveItem) item);
        else if (item instanceof PlaybackItem) result = item instanceof CatchupItem
            ? item instanceof CatchupEpisodeItem
                ? new CatchupEpisodeItemWrapper(branding, (CatchupEpisodeItem) item)
                : new CatchupItemWrapper(branding, (CatchupItem) item)
            : item instanceof PlaybackEpisodeItem
                ? new PlaybackEpisodeItemWrapper(branding, (PlaybackEpisodeItem) item)
                : new PlaybackItemWrapper(branding, (PlaybackItem) item);
        else throw new IllegalArgumentException("Item: " + item);
        return result;
    }

    /**
     * Playback timing depends only on duration and playback progress, with no start date: end time
     * and time grid come from the duration, and start time from progress plus duration. The class
     * is generic so the catchup wrappers can reuse these getters with a narrower item type.
     */
    public static class PlaybackItemWrapper<T extends PlaybackItem> extends Kv2UxItemWrapper<T> {
        public PlaybackItemWrapper(Kv2UxItemBranding branding, T delegate) {
            super(branding, delegate);
        }

        @Override
        public String getEndTime() { return branding.durationToEndTime(delegate.getDuration()); }

        @Override
        public String getStartTime() { return branding.playbackProgressAndDurationToStartTime(delegate.getPlaybackProgress(), delegate.getDuration()); }

        @Override
        public String[][] getTime() { return branding.durationToTime(delegate.getDuration()); }
    }

    /**
     * Replaces the title with one built from episode, season and title.
     */
    public static class PlaybackEpisodeItemWrapper extends PlaybackItemWrapper<PlaybackEpisodeItem> {
        public PlaybackEpisodeItemWrapper(Kv2UxItemBranding branding, PlaybackEpisodeItem delegate) {
            super(branding, delegate);
        }

        @Override
        public String getTitle() { return branding.episodeAndSeasonAndTitleToTitle(delegate.getEpisode(), delegate.getSeason(), delegate.getTitle()); }
    }

    /**
     * Live timing is anchored to a start date: start time comes from it and end time from start
     * plus duration, while the time grid still uses the duration alone. This class also fills in
     * the channel logo and number.
     */
    public static class LiveItemWrapper<T extends LiveItem> extends Kv2UxItemWrapper<T> {
        public LiveItemWrapper(Kv2UxItemBranding branding, T delegate) {
            super(branding, delegate);
        }

        @Override
        public String getEndTime() { return branding.startAndDurationToEndTime(delegate.getStart(), delegate.getDuration()); }

        @Override
        public String getLogo() { return branding.channelLogosToLogo(delegate.getChannelLogos()); }

        @Override
        public String getNumber() { return branding.channelNumberToNumber(delegate.getChannelNumber()); }

        /**
         * Replaces the base progress bar, which uses playback progress alone, with one built from
         * playback, time-shifted and live progress, passed in that order.
         */
        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.playbackProgressAndTimeShiftedProgressAndLiveProgressToProgressBar(
                delegate.getPlaybackProgress(),
                delegate.getTimeShiftedProgress(),
                delegate.getLiveProgress()
            );
        }

        @Override
        public String getStartTime() { return branding.startToStartTime(delegate.getStart()); }

        @Override
        public String[][] getTime() { return branding.durationToTime(delegate.getDuration()); }

        /**
         * Unlike the base title, this one carries the channel number.
         */
        @Override
        public String getTitle() { return branding.channelNumberAndTitleToTitle(delegate.getChannelNumber(), delegate.getTitle()); }
    }

    public static class LiveEpisodeItemWrapper extends LiveItemWrapper<LiveEpisodeItem> {
        public LiveEpisodeItemWrapper(Kv2UxItemBranding branding, LiveEpisodeItem delegate) {
            super(branding, delegate);
        }

        /**
         * Builds the title from channel number, episode, season and title in one branding call, in
         * place of LiveItemWrapper's channel-and-title form.
         */
        @Override
        public String getTitle() {
            return branding.channelNumberAndEpisodeAndSeasonAndTitleToTitle(delegate.getChannelNumber(), delegate.getEpisode(), delegate.getSeason(), delegate.getTitle());
        }
    }

    /**
     * Catchup items keep playback timing from PlaybackItemWrapper and add a channel logo;
     * getNumber stays null from the base.
     */
    public static class CatchupItemWrapper<T extends CatchupItem> extends PlaybackItemWrapper<T> {
        public CatchupItemWrapper(Kv2UxItemBranding branding, T delegate) {
            super(branding, delegate);
        }

        @Override
        public String getLogo() { return branding.channelLogosToLogo(delegate.getChannelLogos()); }
    }

    public static class CatchupEpisodeItemWrapper extends CatchupItemWrapper<CatchupEpisodeItem> {
        public CatchupEpisodeItemWrapper(Kv2UxItemBranding branding, CatchupEpisodeItem delegate) {
            super(branding, delegate);
        }

        /**
         * Uses the same title format as PlaybackEpisodeItemWrapper, without the channel number
         * that live episode titles carry; it is repeated here because CatchupItemWrapper extends
         * PlaybackItemWrapper, not PlaybackEpisodeItemWrapper.
         */
        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(delegate.getEpisode(), delegate.getSeason(), delegate.getTitle());
        }
    }
}
