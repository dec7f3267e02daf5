/*
 * Adapts VOD assets to the Kv2TwoByThreeAsset view by handing asset fields to a
 * Kv2TwoByThreeAssetBranding. The base class builds container, line and title from thumbnails and
 * title, and returns null for channel, logo, time and progress bar. VodAssetWrapper adds channel
 * and logo. Entitled VOD takes its time from the expiration date and adds a progress bar;
 * unentitled VOD builds time from genre, price and duration and has none. Episode variants also
 * put episode and season into the title. The static build method accepts only entitled or
 * unentitled VOD assets and throws IllegalArgumentException for anything else.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;

/**
 * Same structure as the sixteen-by-nine wrapper, but typed to the two-by-three branding, so it
 * also has the genre, price and duration conversion.
 */
public abstract class Kv2TwoByThreeAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2TwoByThreeAssetBranding, T> implements Kv2TwoByThreeAsset {
    /**
     * Every wrapper that build returns descends from this class, so every result has a channel and
     * a logo.
     */
    public static abstract class VodAssetWrapper<T extends VodAsset> extends Kv2TwoByThreeAssetWrapper<T> {
        public VodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T vod) {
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
        public EntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T entitledVod) {
            super(branding, entitledVod);
        }

        @Override
        public String[][] getTime() {
            // Entitled VOD time depends only on the expiration date.
            return branding.expirationDateToTime(element.getExpirationDate());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            // Only entitled VOD overrides the progress bar; unentitled assets keep the null
            // default.
            return branding.progressToProgressBar(element.getProgress());
        }
    }

    public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
        public EntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, EntitledVodEpisodeAsset entitledVodEpisode) {
            super(branding, entitledVodEpisode);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * No progress bar override, so getProgressBar stays null for unentitled assets.
     */
    public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset> extends VodAssetWrapper<T> {
        public UnEntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T unEntitledVod) {
            super(branding, unEntitledVod);
        }

        @Override
        public String[][] getTime() {
            // Duration is passed as an int with genre and price, where the entitled branch passes
            // only the expiration date.
            return branding.genreAndPriceAndDurationToTime(element.getGenre(), element.getPrice(), element.getDuration());
        }
    }

    public static class UnEntitledVodEpisodeAssetWrapper extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {
        public UnEntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, UnEntitledVodEpisodeAsset unEntitledVodEpisode) {
            super(branding, unEntitledVodEpisode);
        }

        @Override
        public String getTitle() {
            // Same episode title call as the entitled episode wrapper; getLine still uses the
            // plain title.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * Branding and asset are stored by AbstractWrapper and read back as the branding and element
     * fields.
     */
    public Kv2TwoByThreeAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
        super(branding, asset);
    }

    @Override
    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    @Override
    public String getChannel() {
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
        // Null unless a subclass overrides it; among the shown wrappers only entitled VOD does.
        return null;
    }

    @Override
    public String[][] getTime() {
        return null;
    }

    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    /**
     * Episode subtypes are tested before their parents. For example, an UnEntitledVodEpisodeAsset
     * passes VodAsset, fails EntitledVodAsset, then matches both unentitled checks and gets the
     * episode wrapper. Null fails the first check and is rejected.
     */
    public static Kv2TwoByThreeAsset build(Kv2TwoByThreeAssetBranding branding, Asset asset) {
        if (asset instanceof VodAsset) {
            if (asset instanceof EntitledVodAsset) {
                if (asset instanceof EntitledVodEpisodeAsset) {
                    return new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset);
                } else {
                    return new EntitledVodAssetWrapper<>(branding, (EntitledVodAsset) asset);
                }
            } else if (asset instanceof UnEntitledVodAsset) {
                if (asset instanceof UnEntitledVodEpisodeAsset) {
                    return new UnEntitledVodEpisodeAssetWrapper(branding, (UnEntitledVodEpisodeAsset) asset);
                } else {
                    return new UnEntitledVodAssetWrapper<>(branding, (UnEntitledVodAsset) asset);
                }
            } else {
                // A VOD asset that is neither entitled nor unentitled has no wrapper.
                throw new IllegalArgumentException("VodAsset: " + asset);
            }
        } else {
            // Non-VOD assets, such as linear or application assets, and null are rejected with the
            // value in the message.
            throw new IllegalArgumentException("Asset: " + asset);
        }
    }
}
