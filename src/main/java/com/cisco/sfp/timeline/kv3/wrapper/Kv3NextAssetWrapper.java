/*
 * Adapts a timeline asset for display as an upcoming-program entry, pairing the asset's data with
 * a Kv2NextAssetBranding that formats thumbnails, titles and times. The static build method is the
 * entry point: it accepts only FutureAsset instances and returns a FutureAssetWrapper, and it
 * throws IllegalArgumentException for anything else. The abstract base supplies the container,
 * line, title and a clock-based progress value. The nested subclass adds time strings, the
 * synopsis and playability.
 */
package com.cisco.sfp.timeline.kv3.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;
import com.cisco.sfp.timeline.kv2.wrapper.Kv2NextAssetBranding;
import com.cisco.sfp.timeline.kv3.model.Kv3UxAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.FutureAsset;

import java.util.Date;

public abstract class Kv3NextAssetWrapper <T extends Asset> extends AbstractWrapper<Kv2NextAssetBranding, T> implements Kv2NextAsset, Kv3UxAsset {

    public Kv3NextAssetWrapper(Kv2NextAssetBranding branding, T element) {
        super(branding, element);
    }

    @Override
    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    @Override
    public String getLine() {
        // Fixed text, whatever the asset.
        return "Watch";
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        FutureAsset futureAsset = (FutureAsset) element;
        if ( futureAsset.getStart().before(new Date())) {
            // Elapsed milliseconds since start are divided by getDuration and scaled by 100. For
            // example, a start 900000 ms ago with duration 3600000 gives 25. The cast relies on
            // element being a FutureAsset, which build guarantees.
            float progress = 100 * ((float)(System.currentTimeMillis() - futureAsset.getStart().getTime()) / futureAsset.getDuration() );
            return new TimeShiftProgress(progress, 0f, progress);
        } else {
            // A start that is not yet past yields all-zero progress.
            return new TimeShiftProgress(0f, 0f, 0f);
        }
    }

    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    /**
     * Only FutureAsset inputs are wrapped; any other asset, including null, ends in the exception.
     */
    public static Kv2NextAsset build(Kv2NextAssetBranding branding, Asset element) {
        if (element instanceof FutureAsset) {
            return new FutureAssetWrapper<>(branding, (FutureAsset)element);
        } else {
            throw new IllegalArgumentException("Asset: " + element);
        }
    }

    public static class FutureAssetWrapper <T extends FutureAsset> extends Kv3NextAssetWrapper<T> {

        public FutureAssetWrapper(Kv2NextAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String[][] getTime() {
            return branding.startAndDurationToTime(element.getStart(), element.getDuration());
        }

        @Override
        public String[][] getInfoTime() {
            // Returns the same value as getTime, recomputed through branding on each call.
            return getTime();
        }

        @Override
        public String getSummaryLine() {
            return element.getShortSynopsis();
        }

        @Override
        public boolean isChannelAsset() {
            return false;
        }

        @Override
        public Boolean isPlayable() {
            // True once the start time is past, the same test getProgressBar uses; getStart must
            // be non-null here.
            return element.getStart().before(new Date());
        }
    }
}
