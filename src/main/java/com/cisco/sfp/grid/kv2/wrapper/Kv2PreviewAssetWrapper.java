/*
 * Adapts grid preview assets to the Kv2PreviewAsset view by passing each asset's title,
 * thumbnails, progress and timing through a shared Kv2PreviewAssetBranding, using the branding and
 * element fields inherited from AbstractWrapper. The static build method picks a concrete nested
 * wrapper by testing the asset's interfaces, future before live and episode before plain, and
 * throws IllegalArgumentException for anything else. The base class gives no progress bar and no
 * time. The live wrappers supply both, the future wrappers supply time only, and the episode and
 * concrete wrappers only narrow the element type.
 */
package com.cisco.sfp.grid.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.model.api.AbstractFutureAsset;
import com.cisco.sfp.grid.model.api.AbstractFutureEpisodeAsset;
import com.cisco.sfp.grid.model.api.AbstractLiveAsset;
import com.cisco.sfp.grid.model.api.AbstractLiveEpisodeAsset;
import com.cisco.sfp.grid.model.api.Asset;
import com.cisco.sfp.grid.model.api.FutureAssetPreview;
import com.cisco.sfp.grid.model.api.FutureEpisodeAssetPreview;
import com.cisco.sfp.grid.model.api.LiveAssetPreview;
import com.cisco.sfp.grid.model.api.LiveEpisodeAssetPreview;

/**
 * An abstract {@link AbstractWrapper} implementation for {@link Kv2PreviewAsset}.
 */
public abstract class Kv2PreviewAssetWrapper<T extends Asset>
    extends AbstractWrapper<Kv2PreviewAssetBranding, T>
    implements Kv2PreviewAsset
{
    public Kv2PreviewAssetWrapper(final Kv2PreviewAssetBranding branding, final T preview) {
        super(branding, preview);
    }

    @Override
    public String getAssetContainer() {
        // The container string is not stored on the asset; the branding derives it from the
        // asset's thumbnails.
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    @Override
    public String getLine() {
        // getLine and getTitle both start from the same element title; only the branding method
        // differs.
        return branding.titleToLine(element.getTitle());
    }

    @Override
    public String getTitle() { return branding.titleToTitle(element.getTitle()); }

    /**
     * Null means no progress bar here; AbstractLiveAssetWrapper overrides this, while future
     * wrappers keep the null.
     */
    @Override
    public TimeShiftProgress getProgressBar() { return null; }

    /**
     * Stays null unless a live or future wrapper overrides it with the branded start and duration.
     */
    @Override
    public String[][] getTime() { return null; }

    /**
     * Wraps a preview asset (live or future, episode or not) in the matching wrapper.
     * @throws IllegalArgumentException if element is null, is neither an AbstractFutureAsset nor an
     *                                  AbstractLiveAsset, or is not one of FutureAssetPreview,
     *                                  FutureEpisodeAssetPreview, LiveAssetPreview or LiveEpisodeAssetPreview.
     */
    public static Kv2PreviewAsset build(
            final Kv2PreviewAssetBranding branding,
            final Asset element
    ) {
        // Declared final and left unassigned, so the compiler checks that each branch either
        // assigns it once or throws.
        final Kv2PreviewAsset wrapped;

        // Future is tested first, so an asset that implements both AbstractFutureAsset and
        // AbstractLiveAsset gets a future wrapper.
        if (element instanceof AbstractFutureAsset) {

            // Episode assets are settled here and never reach the FutureAssetPreview check. For
            // example, a FutureEpisodeAssetOverview passes this test, fails the next one, and
            // throws with the prefix "AbstractFutureEpisodeAsset: ".
            if (element instanceof AbstractFutureEpisodeAsset) {

                if (element instanceof FutureEpisodeAssetPreview) {
                    wrapped = new FutureEpisodeAssetPreviewWrapper(branding, (FutureEpisodeAssetPreview) element);
                } else {
                    throw new IllegalArgumentException("AbstractFutureEpisodeAsset: " + element);
                }

            } else if (element instanceof FutureAssetPreview) {
                wrapped = new FutureAssetPreviewWrapper(branding, (FutureAssetPreview) element);
            } else {
                // A FutureAssetOverview ends here, because it is a future asset but not a preview.
                throw new IllegalArgumentException("AbstractFutureAsset: " + element);
            }

        } else if (element instanceof AbstractLiveAsset) {

            // This mirrors the future branch: live episode assets are decided here and never reach
            // the LiveAssetPreview check.
            if (element instanceof AbstractLiveEpisodeAsset) {

                if (element instanceof LiveEpisodeAssetPreview) {
                    wrapped = new LiveEpisodeAssetPreviewWrapper(branding, (LiveEpisodeAssetPreview) element);
                } else {
                    throw new IllegalArgumentException("AbstractLiveEpisodeAsset: " + element);
                }

            } else if (element instanceof LiveAssetPreview) {
                wrapped = new LiveAssetPreviewWrapper(branding, (LiveAssetPreview) element);
            } else {
                // A LiveAssetOverview ends here, because only preview types are wrapped.
                throw new IllegalArgumentException("AbstractLiveAsset: " + element);
            }

        } else {
            // This also covers a null element, because instanceof is false for null; the message
            // then reads "Asset: null".
            throw new IllegalArgumentException("Asset: " + element);
        }

        return wrapped;
    }

    /**
     * build picks this concrete wrapper for live episode previews; all of its behaviour comes from
     * the live wrapper chain.
     */
    public static class LiveEpisodeAssetPreviewWrapper
        extends AbstractLiveEpisodeAssetWrapper<LiveEpisodeAssetPreview>
    {
       public LiveEpisodeAssetPreviewWrapper(
                final Kv2PreviewAssetBranding branding,
                final LiveEpisodeAssetPreview element
        ) {
           super(branding, element);
        }
    }

    public static class LiveAssetPreviewWrapper
        extends AbstractLiveAssetWrapper<LiveAssetPreview>
    {
        public LiveAssetPreviewWrapper(
            final Kv2PreviewAssetBranding branding,
            final LiveAssetPreview element
        ) {
            super(branding, element);
        }
    }

    /**
     * build picks this wrapper for future episode previews; it gets a time but no progress bar.
     */
    public static class FutureEpisodeAssetPreviewWrapper
        extends AbstractFutureEpisodeAssetWrapper<FutureEpisodeAssetPreview>
    {
        public FutureEpisodeAssetPreviewWrapper(
            final Kv2PreviewAssetBranding branding,
            final FutureEpisodeAssetPreview element
        ) {
            super(branding, element);
        }
    }

    public static class FutureAssetPreviewWrapper
        extends AbstractFutureAssetWrapper<FutureAssetPreview>
    {
        public FutureAssetPreviewWrapper(
            final Kv2PreviewAssetBranding branding,
            final FutureAssetPreview element
        ) {
            super(branding, element);
        }
    }

    /**
     * Only narrows the element type to live episode assets; progress and time come from
     * AbstractLiveAssetWrapper.
     */
    public static abstract class AbstractLiveEpisodeAssetWrapper<T extends AbstractLiveEpisodeAsset>
        extends AbstractLiveAssetWrapper<T>
    {
        public AbstractLiveEpisodeAssetWrapper(
            final Kv2PreviewAssetBranding branding,
            final T element
        ) {
            super(branding, element);
        }
    }

    /**
     * Live assets carry a position in the broadcast, so this level adds both a progress bar and a
     * time.
     */
    public static abstract class AbstractLiveAssetWrapper<T extends AbstractLiveAsset>
        extends Kv2PreviewAssetWrapper<T>
    {
        public AbstractLiveAssetWrapper(
            final Kv2PreviewAssetBranding branding,
            final T element
        ) {
            super(branding, element);
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            // The branding turns the asset's Progress into a TimeShiftProgress.
            return branding.progressToProgressBar(element.getProgress());
        }

        @Override
        public String[][] getTime() {
            // Start and duration are passed together so the branding can build the String[][] time
            // from both.
            return branding.startAndDurationToTime(element.getStart(), element.getDuration());
        }
    }

    public static abstract class AbstractFutureEpisodeAssetWrapper<T extends AbstractFutureEpisodeAsset>
        extends AbstractFutureAssetWrapper<T>
    {
        public AbstractFutureEpisodeAssetWrapper(
            final Kv2PreviewAssetBranding branding,
            final T element
        ) {
            super(branding, element);
        }
    }

    /**
     * Future assets have no Progress, so only getTime is overridden and getProgressBar stays null
     * from the base class.
     */
    public static abstract class AbstractFutureAssetWrapper<T extends AbstractFutureAsset>
        extends Kv2PreviewAssetWrapper<T>
    {
        public AbstractFutureAssetWrapper(
            final Kv2PreviewAssetBranding branding,
            final T element
        ) {
            super(branding, element);
        }

        @Override
        public String[][] getTime() {
            // Uses the same start-and-duration call as the live wrapper, so both kinds format time
            // alike for one branding.
            return branding.startAndDurationToTime(element.getStart(), element.getDuration());
        }
    }


}
