/*
 * Adapts asset model objects to the Kv2SixteenByNineAsset view by handing fields of the wrapped
 * asset to a branding object, which returns each displayed value. The base class sets the
 * defaults. It builds the asset container from the thumbnails and the line and title from the
 * title, and returns null for channel, logo, time and progress bar. Nested subclasses override
 * these by asset kind: linear and VOD assets add channel and logo, each kind picks its own time
 * conversion, and episode variants add episode and season to the title. The static build method
 * picks the most specific wrapper with instanceof checks and throws IllegalArgumentException for
 * any kind it has no wrapper for.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.model.api.asset.ApplicationAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.LinearAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAsset;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;

/**
 * T fixes the type of the inherited element, so subclasses can call subtype getters such as
 * getChannelName or getEpisode without casts.
 */
public abstract class Kv2SixteenByNineAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2SixteenByNineAssetBranding, T> implements Kv2SixteenByNineAsset {
    /**
     * Overrides nothing, so an application asset shows only the base container, line and title,
     * with null channel, logo, time and progress bar.
     */
    public static class ApplicationAssetWrapper extends Kv2SixteenByNineAssetWrapper<ApplicationAsset> {
        public ApplicationAssetWrapper(Kv2SixteenByNineAssetBranding branding, ApplicationAsset application) {
            super(branding, application);
        }
    }

    /**
     * Shared base of the future, live and record wrappers; build never creates it directly, and it
     * leaves getTime and getProgressBar to those subclasses or the null defaults.
     */
    public static abstract class LinearAssetWrapper<T extends LinearAsset> extends Kv2SixteenByNineAssetWrapper<T> {
        public LinearAssetWrapper(Kv2SixteenByNineAssetBranding branding, T linear) {
            super(branding, linear);
        }

        @Override
        public String getChannel() {
            // Channel name and logo list go to one branding call; the same logo list also feeds
            // getLogo below.
            return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(element.getChannelLogos());
        }
    }

    public static class FutureAssetWrapper<T extends FutureAsset> extends LinearAssetWrapper<T> {
        public FutureAssetWrapper(Kv2SixteenByNineAssetBranding branding, T future) {
            super(branding, future);
        }

        @Override
        public String[][] getTime() {
            // Future assets pass the scheduled flag where live assets pass the recording flag, and
            // they keep the null progress bar from the base class.
            return branding.startAndDurationAndLockedAndScheduledToTime(element.getStart(), element.getDuration(), element.isLocked(), element.isScheduled());
        }
    }

    public static class FutureAssetEpisodeWrapper extends FutureAssetWrapper<FutureAssetEpisode> {
        public FutureAssetEpisodeWrapper(Kv2SixteenByNineAssetBranding branding, FutureAssetEpisode future) {
            super(branding, future);
        }

        @Override
        public String getTitle() {
            // Only the title changes for episodes; getLine still comes from the plain title
            // through the base class.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    public static class LiveAssetWrapper<T extends LiveAsset> extends LinearAssetWrapper<T> {
        public LiveAssetWrapper(Kv2SixteenByNineAssetBranding branding, T live) {
            super(branding, live);
        }

        @Override
        public String[][] getTime() {
            // Same start, duration and locked inputs as the future wrapper, but with isRecording
            // as the fourth argument.
            return branding.startAndDurationAndLockedAndRecordingToTime(element.getStart(), element.getDuration(), element.isLocked(), element.isRecording());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            // Live, record and entitled VOD wrappers each map getProgress through the same
            // branding call.
            return branding.progressToProgressBar(element.getProgress());
        }
    }

    public static class LiveAssetEpisodeWrapper extends LiveAssetWrapper<LiveAssetEpisode> {
        public LiveAssetEpisodeWrapper(Kv2SixteenByNineAssetBranding branding, LiveAssetEpisode live) {
            super(branding, live);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    public static class RecordAssetWrapper<T extends RecordAsset> extends LinearAssetWrapper<T> {
        public RecordAssetWrapper(Kv2SixteenByNineAssetBranding branding, T record) {
            super(branding, record);
        }

        @Override
        public String[][] getTime() {
            // Time for recordings depends only on the broadcast date; start, duration and lock
            // state are not passed.
            return branding.broadcastDateToTime(element.getBroadcastDate());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }
    }

    public static class RecordAssetEpisodeWrapper extends RecordAssetWrapper<RecordAssetEpisode> {
        public RecordAssetEpisodeWrapper(Kv2SixteenByNineAssetBranding branding, RecordAssetEpisode record) {
            super(branding, record);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * Its channel and logo getters match LinearAssetWrapper's, but the two classes share no parent
     * below this one, so a change to one must be repeated in the other.
     */
    public static abstract class VodAssetWrapper<T extends VodAsset> extends Kv2SixteenByNineAssetWrapper<T> {
        public VodAssetWrapper(Kv2SixteenByNineAssetBranding branding, T vod) {
            super(branding, vod);
        }

        @Override
        public String getChannel() {
            return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(element.getChannelLogos());
        }
    }

    public static class EntitledVodAssetWrapper<T extends EntitledVodAsset> extends VodAssetWrapper<T> {
        public EntitledVodAssetWrapper(Kv2SixteenByNineAssetBranding branding, T entitledVod) {
            super(branding, entitledVod);
        }

        @Override
        public String[][] getTime() {
            // Entitled VOD time comes only from the expiration date.
            return branding.expirationDateToTime(element.getExpirationDate());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }
    }

    public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
        public EntitledVodEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, EntitledVodEpisodeAsset entitledVodEpisode) {
            super(branding, entitledVodEpisode);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * Branding and asset are passed up to AbstractWrapper and read back by the getters as the
     * branding and element fields.
     */
    public Kv2SixteenByNineAssetWrapper(Kv2SixteenByNineAssetBranding branding, T asset) {
        super(branding, asset);
    }

    @Override
    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    @Override
    public String getChannel() {
        // Null unless overridden; only the linear and VOD branches supply a channel and logo.
        return null;
    }

    @Override
    public String getLine() {
        return branding.titleToLine(element.getTitle());
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        // Null for application and future assets, which do not override it.
        return null;
    }

    @Override
    public String[][] getTime() {
        // Null for application assets, the only kind build creates without a time override.
        return null;
    }

    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    /**
     * Wider types are tested before narrower ones, and episode types before their parents. For
     * example, a LiveAssetEpisode passes LinearAsset, fails FutureAsset, passes LiveAsset and then
     * LiveAssetEpisode, so it gets the episode wrapper. A null asset fails every instanceof and
     * reaches the final throw.
     */
    public static Kv2SixteenByNineAsset build(Kv2SixteenByNineAssetBranding branding, Asset asset) {
        if (asset instanceof ApplicationAsset) {
            return new ApplicationAssetWrapper(branding, (ApplicationAsset) asset);
        } else if (asset instanceof LinearAsset) {
            if (asset instanceof FutureAsset) {
                if (asset instanceof FutureAssetEpisode) {
                    return new FutureAssetEpisodeWrapper(branding, (FutureAssetEpisode) asset);
                } else {
                    return new FutureAssetWrapper<>(branding, (FutureAsset) asset);
                }
            } else if (asset instanceof LiveAsset) {
                if (asset instanceof LiveAssetEpisode) {
                    return new LiveAssetEpisodeWrapper(branding, (LiveAssetEpisode) asset);
                } else {
                    return new LiveAssetWrapper<>(branding, (LiveAsset) asset);
                }
            } else if (asset instanceof RecordAsset) {
                if (asset instanceof RecordAssetEpisode) {
                    return new RecordAssetEpisodeWrapper(branding, (RecordAssetEpisode) asset);
                } else {
                    return new RecordAssetWrapper<>(branding, (RecordAsset) asset);
                }
            } else {
                // A linear asset that is not future, live or record has no wrapper here.
                throw new IllegalArgumentException("LinearAsset: " + asset);
            }
        } else if (asset instanceof VodAsset) {
            if (asset instanceof EntitledVodAsset) {
                if (asset instanceof EntitledVodEpisodeAsset) {
                    return new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset);
                } else {
                    return new EntitledVodAssetWrapper<>(branding, (EntitledVodAsset) asset);
                }
            } else {
                // Any VOD asset that is not entitled is rejected here, including
                // UnEntitledVodAsset, which only the two-by-three builder accepts.
                throw new IllegalArgumentException("VodAsset: " + asset);
            }
        } else {
            // Any other asset, and null, ends here with the value in the message.
            throw new IllegalArgumentException("Asset: " + asset);
        }
    }
}
