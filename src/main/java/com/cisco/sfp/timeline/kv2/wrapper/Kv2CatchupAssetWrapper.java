/*
 * Adapts a catchup timeline asset to the Kv2CatchupAsset view model. Each getter reads a raw value
 * from the wrapped element and hands it to the branding, which formats it for display. build is
 * the entry point: it checks the asset type and picks the episode or the plain subclass. Neither
 * subclass overrides a getter, so both return a formatted asset container, line and title, and
 * null for progress bar and time.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.CatchupAsset;
import com.cisco.sfp.timeline.model.api.CatchupEpisodeAsset;

public abstract class Kv2CatchupAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2CatchupAssetBranding, T> implements Kv2CatchupAsset {
    public Kv2CatchupAssetWrapper(Kv2CatchupAssetBranding branding, T variable) {
        super(branding, variable);
    }

    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(((Asset) element).getThumbnails());
    }

    /**
     * getLine and getTitle both start from the same asset title; only the branding method applied
     * to it differs.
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
     * Any asset that is not a CatchupAsset throws IllegalArgumentException, including null, since
     * instanceof is false for null. An episode asset also passes the first check, because
     * CatchupEpisodeAsset must extend CatchupAsset to fit CatchupAssetWrapper's bound. It is
     * therefore tested before the plain wrapper is chosen.
     */
    public static Kv2CatchupAsset build(Kv2CatchupAssetBranding branding, Asset asset) {
        if (!(asset instanceof CatchupAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        } else if (asset instanceof CatchupEpisodeAsset) {
            return new CatchupEpisodeAssetWrapper(branding, (CatchupEpisodeAsset) asset);
        } else {
            return new CatchupAssetWrapper(branding, (CatchupAsset) asset);
        }
    }

    public static class CatchupAssetWrapper<T extends CatchupAsset> extends Kv2CatchupAssetWrapper<T> {
        public CatchupAssetWrapper(Kv2CatchupAssetBranding branding, T variable) {
            super(branding, variable);
        }
    }

    /**
     * Adds no behaviour of its own, so episode assets format exactly like other catchup assets.
     */
    public static class CatchupEpisodeAssetWrapper extends CatchupAssetWrapper<CatchupEpisodeAsset> {
        public CatchupEpisodeAssetWrapper(Kv2CatchupAssetBranding branding, CatchupEpisodeAsset asset) {
            super(branding, asset);
        }
    }
}
