/*
 * Adapts a live timeline asset to the Kv2NowAsset view model. The base class formats only the
 * title and returns null for category, progress bar and time. LiveAssetWrapper overrides those
 * three to pass the recording flag, the progress, and the start and duration through the branding.
 * build accepts only LiveAsset instances, so every wrapper it returns is a LiveAssetWrapper with
 * all four values formatted.
 */
package com.cisco.sfp.timeline.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.LiveAsset;
import com.cisco.sfp.timeline.model.api.LiveEpisodeAsset;

public abstract class Kv2NowAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2NowAssetBranding, T> implements Kv2NowAsset {

    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    public TimeShiftProgress getProgressBar() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public String[][] getTime() {
        return null;
    }

    public Kv2NowAssetWrapper(Kv2NowAssetBranding branding, T element) {
        super(branding, element);
    }

    /**
     * Null and non-live assets throw IllegalArgumentException. Episode assets are tested second
     * because LiveEpisodeAsset must extend LiveAsset to fit LiveAssetWrapper's bound, so they pass
     * the first check.
     */
    public static Kv2NowAsset build(Kv2NowAssetBranding branding, Asset asset) {
        if (!(asset instanceof LiveAsset))
            throw new IllegalArgumentException("Asset: " + asset);
        if (asset instanceof LiveEpisodeAsset) {
            return new LiveEpisodeAssetWrapper(branding, (LiveEpisodeAsset) asset);
        }
        return new LiveAssetWrapper<>(branding, (LiveAsset) asset);
    }

    /**
     * Adds no behaviour of its own, so episode assets format exactly like other live assets.
     */
    public static class LiveEpisodeAssetWrapper extends LiveAssetWrapper<LiveEpisodeAsset> {
        public LiveEpisodeAssetWrapper(Kv2NowAssetBranding branding, LiveEpisodeAsset liveEpisodeAsset) {
            super(branding, liveEpisodeAsset);
        }
    }

    public static class LiveAssetWrapper<T extends LiveAsset> extends Kv2NowAssetWrapper<T> {
        public LiveAssetWrapper(Kv2NowAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String getCategory() {
            // The category is derived from the recording flag alone; no other asset data affects
            // it.
            return branding.recordingToCategory(element.isRecording());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

        public String[][] getTime() {
            // Start and duration are read and formatted on every call, so the time follows the
            // element's current values.
            return branding.startAndDurationToTime(element.getStart(), element.getDuration());
        }
    }
}
