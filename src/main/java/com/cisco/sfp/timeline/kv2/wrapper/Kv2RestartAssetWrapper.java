/*
 * Wraps a restart timeline asset as a Kv2RestartAsset view model, formatting the element's
 * thumbnails and title through the branding each time a getter is called. build validates the
 * asset type and returns either the episode or the plain restart wrapper. The two subclasses only
 * narrow the element type, so both yield a formatted asset container, line and title, and null for
 * progress bar and time.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.RestartAsset;
import com.cisco.sfp.timeline.model.api.RestartEpisodeAsset;

public abstract class Kv2RestartAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2RestartAssetBranding, T> implements Kv2RestartAsset {
    public Kv2RestartAssetWrapper(Kv2RestartAssetBranding branding, T variable) {
        super(branding, variable);
    }

    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(((Asset) element).getThumbnails());
    }

    /**
     * The same raw title feeds both getLine and getTitle; the branding decides how each is
     * rendered.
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
     * A null asset or any non-RestartAsset throws IllegalArgumentException. RestartEpisodeAsset
     * must extend RestartAsset to fit RestartAssetWrapper's bound, so an episode asset passes the
     * first check and is tested before the plain wrapper is chosen.
     */
    public static Kv2RestartAsset build(Kv2RestartAssetBranding branding, Asset asset) {
        if (!(asset instanceof RestartAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        } else if (asset instanceof RestartEpisodeAsset) {
            return new RestartEpisodeAssetWrapper(branding, (RestartEpisodeAsset) asset);
        } else {
            return new RestartAssetWrapper(branding, (RestartAsset) asset);
        }
    }

    public static class RestartAssetWrapper<T extends RestartAsset> extends Kv2RestartAssetWrapper<T> {
        public RestartAssetWrapper(Kv2RestartAssetBranding branding, T variable) {
            super(branding, variable);
        }
    }

    /**
     * Adds no behaviour of its own, so episode assets format exactly like other restart assets.
     */
    public static class RestartEpisodeAssetWrapper extends RestartAssetWrapper<RestartEpisodeAsset> {
        public RestartEpisodeAssetWrapper(Kv2RestartAssetBranding branding, RestartEpisodeAsset asset) {
            super(branding, asset);
        }
    }
}
