/*
 * Adapts video-on-demand assets to the Kv2RelatedTwoByThreeAsset view by pairing each asset with a
 * branding object that turns raw asset fields into display values. The static build method checks
 * the asset's runtime type and returns the most specific nested wrapper for it. Each level of the
 * nested hierarchy overrides only the getters its asset type can supply, and any getter left alone
 * falls back to the null default in the outer class. ExtendedAssetWrapper supplies thumbnails,
 * line and title, VodAssetWrapper adds channel, logo and time, and the entitled, unentitled,
 * related and episode subclasses refine time, progress and title. Every wrapper reads through the
 * branding and element fields it inherits from AbstractWrapper.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.Asset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.VodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.VodAssetRelated;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;

/**
 * <p>
 *     {@link Kv2RelatedTwoByThreeAsset} wrapper.
 * </p>
 */
public abstract class Kv2RelatedTwoByThreeAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2RelatedTwoByThreeAssetBranding, T>
        implements Kv2RelatedTwoByThreeAsset {

    /**
     * Hands the branding and asset to AbstractWrapper, where the subclasses read them back as
     * branding and element.
     */
    public Kv2RelatedTwoByThreeAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                            T asset) {
        super(branding, asset);
    }

    /**
     * Returns null unless a subclass overrides it; ExtendedAssetWrapper derives it from the
     * asset's thumbnails.
     */
    @Override
    public String getAssetContainer() {
        return null;
    }

    /**
     * Null default; ExtendedAssetWrapper formats the plain title, and the two related episode
     * wrappers combine episode, season and title.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Null default; only the entitled wrappers, related or not, supply a progress bar from the
     * asset's progress.
     */
    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    /**
     * Null default; VodAssetWrapper uses genre and duration, the unentitled wrappers add price,
     * and the entitled wrappers switch to the expiration date.
     */
    @Override
    public String[][] getTime() {
        return null;
    }

    /**
     * Null default; VodAssetWrapper derives the logo from the channel logos.
     */
    @Override
    public String getLogo() {
        return null;
    }

    /**
     * Null default; VodAssetWrapper combines channel name and channel logos.
     */
    @Override
    public String getChannel() {
        return null;
    }

    /**
     * Null default; ExtendedAssetWrapper derives the line from the title.
     */
    @Override
    public String getLine() {
        return null;
    }

    /**
     * Checks run from the broadest type to the narrowest, so every rejection message names the
     * last type the asset matched. For example, an EntitledVodEpisodeAsset passes both guards,
     * takes the first branch and gets an EntitledVodEpisodeAssetWrapper, while a null asset fails
     * the first instanceof and throws with "Asset: null".
     */
    public static Kv2RelatedTwoByThreeAsset build(Kv2RelatedTwoByThreeAssetBranding branding,
                                                  Asset asset) {
        if (!(asset instanceof ExtendedAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        }

        // An ExtendedAsset that is not a VodAsset is rejected here, with the "ExtendedAsset: "
        // prefix.
        if (!(asset instanceof VodAsset)) {
            throw new IllegalArgumentException("ExtendedAsset: " + asset);
        }

        // Entitled and unentitled are tested before VodAssetRelated, so an asset that implements
        // one of them as well as VodAssetRelated gets the non-related wrapper.
        if (asset instanceof EntitledVodAsset) {

            // The episode subtype is tested first, because an episode asset also passes the
            // broader entitled test and would otherwise get the plain wrapper.
            return ((asset instanceof EntitledVodEpisodeAsset)
                    ?
                    new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset)
                    :
                    new EntitledVodAssetWrapper(branding, (EntitledVodAsset) asset));

        } else if (asset instanceof UnEntitledVodAsset) {

            return ((asset instanceof UnEntitledVodEpisodeAsset)
                    ?
                    new UnEntitledVodEpisodeAssetWrapper(branding, (UnEntitledVodEpisodeAsset) asset)
                    :
                    new UnEntitledVodAssetWrapper(branding, (UnEntitledVodAsset) asset));

        } else if (asset instanceof VodAssetRelated) {

            // Related assets get the related wrappers, whose episode variants build the title from
            // episode, season and title.
            if (asset instanceof EntitledVodAssetRelated) {

                return ((asset instanceof EntitledVodEpisodeAssetRelated)
                        ?
                        new EntitledVodEpisodeAssetRelatedWrapper(branding, (EntitledVodEpisodeAssetRelated) asset)
                        :
                        new EntitledVodAssetRelatedWrapper(branding, (EntitledVodAssetRelated) asset));
            } else if (asset instanceof UnEntitledVodAssetRelated) {

                return ((asset instanceof UnEntitledVodEpisodeAssetRelated)
                        ?
                        new UnEntitledVodEpisodeAssetRelatedWrapper(branding, (UnEntitledVodEpisodeAssetRelated) asset)
                        :
                        new UnEntitledVodAssetRelatedWrapper(branding, (UnEntitledVodAssetRelated) asset));
            }

            // Reached by a related asset that is neither entitled nor unentitled.
            throw new IllegalArgumentException("VodAssetRelated: " + asset);
        }

        // Reached by a VodAsset that matches none of the entitled, unentitled or related types.
        throw new IllegalArgumentException("VodAsset: " + asset);
    }

    /**
     * Adds no getters of its own; it groups the related wrappers under VodAssetWrapper so they
     * inherit channel, logo, time, line, title and thumbnails.
     */
    public static abstract class VodAssetRelatedWrapper<T extends VodAssetRelated>
            extends Kv2RelatedTwoByThreeAssetWrapper.VodAssetWrapper<T> {

        public VodAssetRelatedWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                      T related) {
            super(branding, related);
        }

    }

    /**
     * Inherits the price-bearing time from UnEntitledVodAssetRelatedWrapper and replaces only the
     * title.
     */
    public static class UnEntitledVodEpisodeAssetRelatedWrapper
        extends Kv2RelatedTwoByThreeAssetWrapper.UnEntitledVodAssetRelatedWrapper<UnEntitledVodEpisodeAssetRelated> {

        public UnEntitledVodEpisodeAssetRelatedWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                                       UnEntitledVodEpisodeAssetRelated related) {
            super(branding, related);
        }

        @Override
        public String getTitle() {
            // Season, episode and title are all handed to branding, which decides how they are
            // combined.
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * Keeps the related-asset channel and logo and overrides only the time.
     */
    public static class UnEntitledVodAssetRelatedWrapper<T extends UnEntitledVodAssetRelated>
            extends Kv2RelatedTwoByThreeAssetWrapper.VodAssetRelatedWrapper<T> {

        public UnEntitledVodAssetRelatedWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                                T related) {
            super(branding, related);
        }

        @Override
        public String[][] getTime() {
            // Replaces VodAssetWrapper's genre-and-duration time with one that also includes the
            // price.
            return (branding.genreAndPriceAndDurationToTime(element.getGenre(), element.getPrice(), element.getDuration()));
        }
    }

    /**
     * Inherits the progress bar and expiration time from EntitledVodAssetRelatedWrapper and
     * replaces only the title.
     */
    public static class EntitledVodEpisodeAssetRelatedWrapper
        extends Kv2RelatedTwoByThreeAssetWrapper.EntitledVodAssetRelatedWrapper<EntitledVodEpisodeAssetRelated> {

        public EntitledVodEpisodeAssetRelatedWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                                     EntitledVodEpisodeAssetRelated related) {
            super(branding, related);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
        }
    }

    /**
     * Gives related entitled assets a progress bar and an expiration-based time in place of the
     * genre-and-duration time.
     */
    public static class EntitledVodAssetRelatedWrapper<T extends EntitledVodAssetRelated>
            extends Kv2RelatedTwoByThreeAssetWrapper.VodAssetRelatedWrapper<T> {

        public EntitledVodAssetRelatedWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                              T related) {
            super(branding, related);
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

        @Override
        public String[][] getTime() {
            // Overrides the genre-and-duration time from VodAssetWrapper completely; genre and
            // duration are not shown for entitled assets.
            return branding.expirationDateToTime(element.getExpirationDate());
        }
    }

    /**
     * Shared base for every VOD wrapper: channel and logo both come from the same channel logos,
     * and its genre-and-duration time is the default that the entitled and unentitled subclasses
     * override.
     */
    public static abstract class VodAssetWrapper<T extends VodAsset>
            extends Kv2RelatedTwoByThreeAssetWrapper.ExtendedAssetWrapper<T> {

        public VodAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                               T asset) {
            super(branding, asset);
        }

        @Override
        public String getChannel() {
            return (branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos()));
        }

        @Override
        public String getLogo() {
            return (branding.channelLogosToLogo(element.getChannelLogos()));
        }

        @Override
        public String[][] getTime() {
            // Not reached by any concrete wrapper that build returns, because every concrete
            // subclass overrides getTime.
            return (branding.genreAndDurationToTime(element.getGenre(), element.getDuration()));
        }
    }

    /**
     * Adds no overrides, so unlike the related episode wrapper its title is the plain title from
     * ExtendedAssetWrapper.
     */
    public static class UnEntitledVodEpisodeAssetWrapper
        extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {

        public UnEntitledVodEpisodeAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                                UnEntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

    }

    /**
     * Unentitled non-related assets show genre, price and duration as their time.
     */
    public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset>
            extends Kv2RelatedTwoByThreeAssetWrapper.VodAssetWrapper<T> {

        public UnEntitledVodAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                         T asset) {
            super(branding, asset);
        }

        @Override
        public String[][] getTime() {
            return (branding.genreAndPriceAndDurationToTime(element.getGenre(), element.getPrice(), element.getDuration()));
        }
    }

    /**
     * Adds no overrides; it behaves exactly like EntitledVodAssetWrapper, with a narrower asset
     * type.
     */
    public static class EntitledVodEpisodeAssetWrapper
        extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {

        public EntitledVodEpisodeAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                              EntitledVodEpisodeAsset asset) {
            super(branding, asset);
        }

    }

    /**
     * Entitled non-related assets show a progress bar and an expiration-based time.
     */
    public static class EntitledVodAssetWrapper<T extends EntitledVodAsset>
            extends Kv2RelatedTwoByThreeAssetWrapper.VodAssetWrapper<T> {

        public EntitledVodAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                       T asset) {
            super(branding, asset);
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

        @Override
        public String[][] getTime() {
            return branding.expirationDateToTime(element.getExpirationDate());
        }
    }

    /**
     * Base for every concrete wrapper that build returns, supplying the getters that only need
     * ExtendedAsset fields.
     */
    public static abstract class ExtendedAssetWrapper<T extends ExtendedAsset>
            extends Kv2RelatedTwoByThreeAssetWrapper<T> {

        public ExtendedAssetWrapper(Kv2RelatedTwoByThreeAssetBranding branding,
                                    T asset) {
            super(branding, asset);
        }

        @Override
        public String getAssetContainer() {
            return branding.thumbnailsToAssetContainer(element.getThumbnails());
        }

        @Override
        public String getLine() {
            // The same title feeds both getLine and getTitle, through different branding
            // conversions.
            return branding.titleToLine(element.getTitle());
        }

        @Override
        public String getTitle() {
            return branding.titleToTitle(element.getTitle());
        }

    }
}
