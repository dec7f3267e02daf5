/*
 * Adapts filter-model assets to the Kv2 two-by-three tile contract by pairing each asset with a
 * branding object that formats its fields. The static build method picks the most specific wrapper
 * class from the asset's runtime type. Each nested class overrides only the getters its asset type
 * can feed, and hands the raw values to one branding method. Getters left unoverridden fall back
 * to the base class and return null, so that tile field is absent rather than failing.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.ContentAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.filter.model.api.asset.ViasatEntitledVodAsset;
import com.cisco.sfp.filter.model.api.asset.VodAsset;

public abstract class Kv2TwoByThreeAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2TwoByThreeAssetBranding, T> implements Kv2TwoByThreeAsset {

    public Kv2TwoByThreeAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
        super(branding, asset);
    }

    /**
     * Every base getter returns null. Subclasses override only what their asset type supports, so
     * an unentitled asset, for example, keeps a null progress bar.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String[][] getInfo() {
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

    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    /**
     * Tests run from most to least specific. The episode and genre-bearing entitled subtypes are
     * checked before the plain entitled fallback. An asset implementing both the episode and genre
     * interfaces gets the episode wrapper, so its info rows carry no genre. A null asset fails the
     * first instanceof test and throws with the message "Asset: null".
     */
    public static Kv2TwoByThreeAsset build(Kv2TwoByThreeAssetBranding branding, Asset asset) {
        if (!(asset instanceof ContentAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        }
        if (asset instanceof VodAsset) {
            if (asset instanceof EntitledVodAsset) {
                if (asset instanceof EntitledVodEpisodeAsset) {
                    return new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset);
                } else if (asset instanceof ViasatEntitledVodAsset) {
                    return new ViasatEntitledVodAssetWrapper(branding, (ViasatEntitledVodAsset) asset);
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
                // A VOD asset that is neither entitled nor unentitled has no wrapper and is
                // rejected.
                throw new IllegalArgumentException("VodAsset: " + asset);
            }
        } else {
            // Content assets outside VOD, such as linear ones, are rejected here.
            throw new IllegalArgumentException("ContentAsset: " + asset);
        }
    }

    /**
     * Supplies the shared tile fields from ContentAsset data, while getInfo and getProgressBar
     * stay null at this level.
     */
    public static abstract class ContentAssetWrapper<T extends ContentAsset> extends Kv2TwoByThreeAssetWrapper<T> {

        public ContentAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            return branding.titleToTitle(element.getTitle());
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(element.getChannelLogos());
        }

        @Override
        public String getChannel() {
            return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
        }

        @Override
        public String getAssetContainer() {
            return branding.thumbnailsToAssetContainer(element.getThumbnails());
        }

        @Override
        public String getLine() {
            // Line and title come from the same raw title but go through different branding
            // methods, so they can be formatted differently.
            return branding.titleToLine(element.getTitle());
        }
    }

    /**
     * Adds nothing over ContentAssetWrapper and only bounds the type parameter to VOD assets for
     * both entitled branches.
     */
    public static abstract class VodAssetWrapper<T extends VodAsset> extends ContentAssetWrapper<T> {

        public VodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
            super(branding, asset);
        }
    }

    public static class EntitledVodAssetWrapper<T extends EntitledVodAsset> extends VodAssetWrapper<T> {

        public EntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
            super(branding, asset);
        }

        /**
         * Progress and expiration date form the entitled tile, and the episode and genre
         * subclasses inherit the progress getter.
         */
        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

        @Override
        public String[][] getInfo() {
            return branding.expirationDateToInfo(element.getExpirationDate());
        }
    }

    public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {

        public EntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, EntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            // The boxed season is passed through unchanged, so a null season reaches the branding.
            // Info and progress come from the entitled parent.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    public static class ViasatEntitledVodAssetWrapper extends EntitledVodAssetWrapper<ViasatEntitledVodAsset> {

        public ViasatEntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, ViasatEntitledVodAsset asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            // Replaces the expiration-only info with rows built from genre plus expiration date.
            return branding.genreAndExpirationDateToInfo(element.getGenre(), element.getExpirationDate());
        }
    }

    public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset> extends VodAssetWrapper<T> {

        public UnEntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getInfo() {
            // Price goes through as the raw string and duration as the asset's int, which leaves
            // units and formatting to the branding.
            return branding.genreAndPriceAndDurationToInfo(element.getGenre(), element.getPrice(), element.getDuration());
        }
    }

    public static class UnEntitledVodEpisodeAssetWrapper extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {

        public UnEntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, UnEntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getTitle() {
            // Builds the same episode title as the entitled episode wrapper. Info still comes from
            // genre, price and duration, and the progress bar stays null.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }
}
