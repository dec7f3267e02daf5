/*
 * Adapts a future timeline asset to the Kv2NextAsset view model by passing each raw field of the
 * wrapped element to the branding for formatting. build checks the asset type and chooses the
 * episode or the plain future wrapper. The base class returns null for time, while
 * FutureAssetWrapper formats the start and duration. The progress bar stays null for every wrapper
 * here.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.FutureAsset;
import com.cisco.sfp.timeline.model.api.FutureEpisodeAsset;

public abstract class Kv2NextAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2NextAssetBranding, T> implements Kv2NextAsset {
    public Kv2NextAssetWrapper(Kv2NextAssetBranding branding, T variable) {
        super(branding, variable);
    }

    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(((Asset) element).getThumbnails());
    }

    /**
     * Line and title are both derived from the asset title, each through its own branding method.
     */
    public String getLine() {
        return branding.titleToLine(((Asset) element).getTitle());
    }

    public String getTitle() {
        return branding.titleToTitle(((Asset) element).getTitle());
    }

    public TimeShiftProgress getProgressBar() {
        return null;
    }

    public String[][] getTime() {
        return (String[][]) null;
    }

    /**
     * Null and any asset that is not a FutureAsset throw IllegalArgumentException.
     * FutureEpisodeAsset must extend FutureAsset to fit FutureAssetWrapper's bound, so an episode
     * asset passes the first check and is tested before the plain case.
     */
    public static Kv2NextAsset build(Kv2NextAssetBranding branding, Asset asset) {
        if (!(asset instanceof FutureAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        } else if (asset instanceof FutureEpisodeAsset) {
            return new FutureEpisodeAssetWrapper(branding, (FutureEpisodeAsset) asset);
        } else {
            return new FutureAssetWrapper(branding, (FutureAsset) asset);
        }
    }

    public static class FutureAssetWrapper<T extends FutureAsset> extends Kv2NextAssetWrapper<T> {
        public FutureAssetWrapper(Kv2NextAssetBranding branding, T variable) {
            super(branding, variable);
        }

        /**
         * Each call reads the start and the duration from the element and formats them again;
         * nothing is cached, so the result follows the element's current values.
         */
        public String[][] getTime() {
            return branding.startAndDurationToTime(((FutureAsset) element).getStart(), ((FutureAsset) element).getDuration());
        }
    }

    /**
     * Inherits the time formatting of FutureAssetWrapper unchanged.
     */
    public static class FutureEpisodeAssetWrapper extends FutureAssetWrapper<FutureEpisodeAsset> {
        public FutureEpisodeAssetWrapper(Kv2NextAssetBranding branding, FutureEpisodeAsset variable) {
            super(branding, variable);
        }
    }
}
