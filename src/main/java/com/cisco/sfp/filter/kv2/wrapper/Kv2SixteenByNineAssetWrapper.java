/*
 * Adapts each kind of content asset to the Kv2SixteenByNineAsset view, with every getter handing
 * asset fields to one Kv2SixteenByNineAssetBranding method. build checks whether the asset is
 * linear or VOD, then its subtype, and returns the matching wrapper; it throws
 * IllegalArgumentException at any level it cannot place. The wrapper classes form a tree that
 * mirrors the asset types. ContentAssetWrapper supplies title, line, channel, logo and asset
 * container for all of them, and the per-type wrappers add info and progress bar. The episode
 * wrappers replace the title with one built from episode, season and title. A getter that no class
 * in a wrapper's chain overrides returns null from here.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.filter.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.ContentAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.FutureAsset;
import com.cisco.sfp.filter.model.api.asset.FutureEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.LinearAsset;
import com.cisco.sfp.filter.model.api.asset.LiveAsset;
import com.cisco.sfp.filter.model.api.asset.LiveEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.RecordAsset;
import com.cisco.sfp.filter.model.api.asset.RecordEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.ViasatEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.VodAsset;

public abstract class Kv2SixteenByNineAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2SixteenByNineAssetBranding, T> implements Kv2SixteenByNineAsset {

    public Kv2SixteenByNineAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
        super(branding, asset);
    }

    /**
     * ContentAssetWrapper overrides title, channel, logo, asset container and line, and every
     * wrapper build returns extends it, so build never exposes these null defaults.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String[][] getInfo() {
        return null;
    }

    /**
     * Future, record and unentitled VOD wrappers do not override this, so their progress bar is
     * null; live and entitled VOD wrappers supply one.
     */
    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getAssetContainer() {
        return null;
    }

    @Override
    public String getLine() {
        return null;
    }

    public static Kv2SixteenByNineAsset build(Kv2SixteenByNineAssetBranding branding, Asset asset) {
        // A null asset fails this check and throws with the message "Asset: null".
        if (!(asset instanceof ContentAsset))
            throw new IllegalArgumentException("Asset: " + asset);

        ContentAssetWrapper wrapper;
        // Each branch tests the episode subtype before its base type. The episode wrappers extend
        // the base wrappers with the episode asset as type argument, so an episode asset also
        // passes the base test and would otherwise lose its episode title. For example, a
        // LiveEpisodeAsset is a LiveAsset, so it matches the first arm of the live ternary and
        // gets LiveEpisodeAssetWrapper.
        if (asset instanceof LinearAsset) {
            // The kinds are tested in the order future, live, record, so an asset implementing
            // more than one of them gets the wrapper for the first that matches.
            if (asset instanceof FutureAsset) {
                wrapper = asset instanceof FutureEpisodeAsset
                        ? new FutureEpisodeAssetWrapper(branding, (FutureEpisodeAsset) asset)
                        : new FutureAssetWrapper<>(branding, (FutureAsset) asset);
            } else if (asset instanceof LiveAsset) {
                wrapper = asset instanceof LiveEpisodeAsset
                        ? new LiveEpisodeAssetWrapper(branding, (LiveEpisodeAsset) asset)
                        : new LiveAssetWrapper<>(branding, (LiveAsset) asset);
            } else if (asset instanceof RecordAsset) {
                wrapper = asset instanceof RecordEpisodeAsset
                        ? new RecordEpisodeAssetWrapper(branding, (RecordEpisodeAsset) asset)
                        : new RecordAssetWrapper<>(branding, (RecordAsset) asset);
            } else {
                // A LinearAsset outside the three known kinds gets its own message, distinct from
                // the VOD and top-level failures.
                throw new IllegalArgumentException("LinearAsset: " + asset);
            }
        } else if (asset instanceof VodAsset) {
            if (asset instanceof EntitledVodAsset) {
                // The episode test comes before the other entitled subtype, so an asset of both
                // types is wrapped as an episode. It keeps the episode title but uses
                // expirationDateToInfo rather than the genre-and-expiration info.
                wrapper = asset instanceof EntitledVodEpisodeAsset
                        ? new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset)
                        : asset instanceof ViasatEntitledVodAsset
                            ? new ViasatEntitledVodAssetWrapper(branding, (ViasatEntitledVodAsset) asset)
                            : new EntitledVodAssetWrapper<>(branding, (EntitledVodAsset) asset);
            } else if (asset instanceof UnEntitledVodAsset) {
                wrapper = asset instanceof UnEntitledVodEpisodeAsset
                        ? new UnEntitledVodEpisodeAssetWrapper(branding, (UnEntitledVodEpisodeAsset) asset)
                        : new UnEntitledVodAssetWrapper<>(branding, (UnEntitledVodAsset) asset);
            } else {
                throw new IllegalArgumentException("VodAsset: " + asset);
            }
        } else {
            // Reached by content assets that are neither linear nor VOD.
            throw new IllegalArgumentException("ContentAsset: " + asset);
        }
        return wrapper;

    }


    public static abstract class ContentAssetWrapper<T extends ContentAsset>
            extends Kv2SixteenByNineAssetWrapper<T> {

        public ContentAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String getAssetContainer() {
            return branding.thumbnailsToAssetContainer(element.getThumbnails());
        }

        @Override
        public String getChannel() {
            // getChannel and getLogo both read getChannelLogos, so the branding sees the same
            // logos for both strings; only the channel string also gets the channel name.
            return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
        }

        /**
         * The line always uses the plain title, even in episode wrappers, because they override
         * only getTitle.
         */
        @Override
        public String getLine() {
            return branding.titleToLine(element.getTitle());
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(element.getChannelLogos());
        }

        @Override
        public String getTitle() {
            return branding.titleToTitle(element.getTitle());
        }

    }


    /**
     * Adds no behaviour; it gives the live, record and future wrappers a shared parent typed to
     * LinearAsset.
     */
    public static abstract class LinearAssetWrapper<T extends LinearAsset>
            extends ContentAssetWrapper<T> {

        public LinearAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

    }

    /**
     * Inherits the live info and progress bar and replaces only the title.
     */
    public static class LiveEpisodeAssetWrapper
            extends LiveAssetWrapper<LiveEpisodeAsset> {

        public LiveEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, LiveEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            // Episode, season and title are passed separately, so the branding decides how to
            // combine them.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
                    element.getTitle());
        }

    }

    public static class LiveAssetWrapper<T extends LiveAsset>
            extends LinearAssetWrapper<T> {

        public LiveAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            return branding.startAndDurationAndLockedAndRecordingToInfo(element.getStart(), element.getDuration(),
                    element.isLocked(), element.isRecording());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

    }

    public static class RecordEpisodeAssetWrapper
            extends RecordAssetWrapper<RecordEpisodeAsset> {

        public RecordEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, RecordEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
                    element.getTitle());
        }

    }

    /**
     * A recording has no progress bar: this wrapper and its episode subclass leave getProgressBar
     * at the null default.
     */
    public static class RecordAssetWrapper<T extends RecordAsset>
            extends LinearAssetWrapper<T> {

        public RecordAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            // Info uses the recorded date rather than a start time, plus the lock state and record
            // state.
            return branding.recordedDateAndLockedAndRecordStateToInfo(element.getRecordedDate(), element.isLocked(),
                    element.getRecordState());
        }

    }

    public static class FutureEpisodeAssetWrapper
            extends FutureAssetWrapper<FutureEpisodeAsset> {

        public FutureEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, FutureEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
                    element.getTitle());
        }

    }

    /**
     * Future info carries the scheduled flag where live info carries the recording flag, and
     * future wrappers have no progress bar.
     */
    public static class FutureAssetWrapper<T extends FutureAsset>
            extends LinearAssetWrapper<T> {

        public FutureAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            return branding.startAndDurationAndLockedAndScheduledToInfo(element.getStart(), element.getDuration(),
                    element.isLocked(), element.isScheduled());
        }

    }

    /**
     * Like LinearAssetWrapper, adds no behaviour and only narrows the asset type for the VOD
     * wrappers.
     */
    public static abstract class VodAssetWrapper<T extends VodAsset>
            extends ContentAssetWrapper<T> {

        public VodAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

    }

    /**
     * Unentitled VOD shows genre, price and duration in info and, unlike EntitledVodAssetWrapper,
     * has no progress bar.
     */
    public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset>
            extends VodAssetWrapper<T> {

        public UnEntitledVodAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            return branding.genreAndPriceAndDurationToInfo(element.getGenre(), element.getPrice(), element.getDuration());
        }

    }

    /**
     * Keeps the genre, price and duration info and changes only the title to the episode form.
     */
    public static class UnEntitledVodEpisodeAssetWrapper
            extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {

        public UnEntitledVodEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, UnEntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
                    element.getTitle());
        }

    }

    /**
     * Inherits the expiration info and the progress bar from EntitledVodAssetWrapper; only the
     * title differs.
     */
    public static class EntitledVodEpisodeAssetWrapper
            extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {

        public EntitledVodEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, EntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
                    element.getTitle());
        }

    }

    /**
     * Overrides info to add the genre to the expiration date, but keeps the plain title and the
     * inherited progress bar.
     */
    public static class ViasatEntitledVodAssetWrapper
            extends EntitledVodAssetWrapper<ViasatEntitledVodAsset> {

        public ViasatEntitledVodAssetWrapper(Kv2SixteenByNineAssetBranding branding, ViasatEntitledVodAsset asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            return branding.genreAndExpirationDateToInfo(element.getGenre(), element.getExpirationDate());
        }

    }

    /**
     * The only VOD wrapper family with a progress bar; its info shows just the expiration date.
     */
    public static class EntitledVodAssetWrapper<T extends EntitledVodAsset>
            extends VodAssetWrapper<T> {

        public EntitledVodAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            return branding.expirationDateToInfo(element.getExpirationDate());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

    }

}
