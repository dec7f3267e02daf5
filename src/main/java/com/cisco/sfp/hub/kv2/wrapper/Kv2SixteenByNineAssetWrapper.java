/*
 * Adapts hub assets into Kv2SixteenByNineAsset views whose fields are computed on demand by a
 * Kv2SixteenByNineAssetBranding. The base class answers null for every field, and
 * ExtendedAssetWrapper supplies the thumbnail, line and title. LinearAssetWrapper adds channel and
 * logo, the live, record and application leaves add info, and the live and record leaves also add
 * progress. Episode leaves replace the title. build walks the asset type tree from general to
 * specific and returns the deepest matching wrapper.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.hub.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.hub.model.api.asset.ApplicationAsset;
import com.cisco.sfp.hub.model.api.asset.Asset;
import com.cisco.sfp.hub.model.api.asset.ExtendedAsset;
import com.cisco.sfp.hub.model.api.asset.LinearAsset;
import com.cisco.sfp.hub.model.api.asset.LiveAsset;
import com.cisco.sfp.hub.model.api.asset.LiveEpisodeAsset;
import com.cisco.sfp.hub.model.api.asset.RecordAsset;
import com.cisco.sfp.hub.model.api.asset.RecordEpisodeAsset;

public abstract class Kv2SixteenByNineAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2SixteenByNineAssetBranding,T>
                                                                    implements Kv2SixteenByNineAsset {

    /**
     * Keeps the recorded-date info and progress of RecordAssetWrapper, changing only the title so
     * that it combines episode number and title.
     */
    public static class RecordEpisodeAssetWrapper extends RecordAssetWrapper<RecordEpisodeAsset> {

        public RecordEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, RecordEpisodeAsset element) {
            super(branding, element);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndTitleToTitle(element.getEpisode(),element.getTitle());
        }

    }

    /**
     * Generic so the episode subclass can narrow T; info comes from the recorded date rather than
     * from a start and a duration.
     */
    public static class RecordAssetWrapper<T extends RecordAsset> extends LinearAssetWrapper<T> {

        public RecordAssetWrapper(Kv2SixteenByNineAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String[][] getInfo() {
            return branding.recordedDateToInfo(element.getRecordedDate());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

    }

    /**
     * Live counterpart of the record episode wrapper: info and progress stay as in
     * LiveAssetWrapper, and only the title gains the episode number.
     */
    public static class LiveEpisodeAssetWrapper extends LiveAssetWrapper<LiveEpisodeAsset> {

        public LiveEpisodeAssetWrapper(Kv2SixteenByNineAssetBranding branding, LiveEpisodeAsset element) {
            super(branding, element);
        }

        @Override
        public String getTitle() {
            return branding.episodeAndTitleToTitle(element.getEpisode(), element.getTitle());
        }

    }

    public static class LiveAssetWrapper<T extends LiveAsset> extends LinearAssetWrapper<T> {

        public LiveAssetWrapper(Kv2SixteenByNineAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String[][] getInfo() {
            return branding.startAndDurationToInfo(element.getStart(),element.getDuration());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

    }

    /**
     * Cannot be built directly and adds only channel and logo. Both methods read the channel
     * logos, so the logos affect both getChannel and getLogo.
     */
    public static abstract class LinearAssetWrapper<T extends LinearAsset> extends ExtendedAssetWrapper<T> {

        public LinearAssetWrapper(Kv2SixteenByNineAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String getChannel() {
            return branding.channelNameAndChannelLogosToChannel(element.getChannelName(),element.getChannelLogos());
        }

        @Override
        public String getLogo() {
            return branding.channelLogosToLogo(element.getChannelLogos());
        }

    }

    /**
     * Shared layer under every concrete wrapper: thumbnails feed the asset container. The raw
     * title feeds the line, and it also feeds the title unless an episode subclass overrides it.
     */
    public static abstract class ExtendedAssetWrapper<T extends ExtendedAsset> extends Kv2SixteenByNineAssetWrapper<T> {

        public ExtendedAssetWrapper(Kv2SixteenByNineAssetBranding branding, T element) {
            super(branding, element);
        }

        @Override
        public String getAssetContainer() {
            return branding.thumbnailsToAssetContainer(element.getThumbnails());
        }

        @Override
        public String getLine() {
            return branding.titleToLine(element.getTitle());
        }

        @Override
        public String getTitle() {
            return branding.titleToTitle(element.getTitle());
        }

    }

    /**
     * Non-linear case: info comes from the genre, while channel, logo and progress are not
     * overridden and stay null.
     */
    public static class ApplicationAssetWrapper extends ExtendedAssetWrapper<ApplicationAsset> {

        public ApplicationAssetWrapper(Kv2SixteenByNineAssetBranding branding, ApplicationAsset element) {
            super(branding, element);
        }

        @Override
        public String[][] getInfo() {
            return branding.genreToInfo(element.getGenre());
        }

    }

    /**
     * Example: a LiveEpisodeAsset passes the ExtendedAsset, LinearAsset and LiveAsset checks and
     * becomes a LiveEpisodeAssetWrapper. A plain RecordAsset ends as a RecordAssetWrapper, which
     * uses titleToTitle for its title.
     */
    public static Kv2SixteenByNineAsset build(Kv2SixteenByNineAssetBranding branding, Asset element) {
        if (element instanceof ExtendedAsset) {
            ExtendedAssetWrapper wrapper;
            // ApplicationAsset is tested before LinearAsset, so an asset of both types would be
            // wrapped as an application.
            if (element instanceof ApplicationAsset) {
                wrapper = new ApplicationAssetWrapper(branding,(ApplicationAsset)element);
            }
            else if (element instanceof LinearAsset) {
                // The outer test picks live or recorded. The inner test chooses the episode
                // wrapper when the asset is the episode subtype and falls back to the plain
                // wrapper otherwise.
                if (element instanceof LiveAsset) {
                    if (element instanceof LiveEpisodeAsset)
                        wrapper = new LiveEpisodeAssetWrapper(branding,(LiveEpisodeAsset)element);
                    else
                        wrapper = new LiveAssetWrapper(branding, (LiveAsset)element);
                }
                else if (element instanceof RecordAsset) {
                    if (element instanceof RecordEpisodeAsset)
                        wrapper = new RecordEpisodeAssetWrapper(branding, (RecordEpisodeAsset)element);
                    else
                        wrapper = new RecordAssetWrapper(branding, (RecordAsset)element);
                }
                else
                    throw new IllegalArgumentException("LinearAsset: " + element);
            }
            else
                throw new IllegalArgumentException("ExtendedAsset: " + element);
            // Reached only once a wrapper is assigned. Every unmatched branch above has already
            // thrown, naming the level (Asset, ExtendedAsset or LinearAsset) where matching
            // failed.
            return wrapper;
        }
        else
            throw new IllegalArgumentException("Asset: " + element);
    }

    public Kv2SixteenByNineAssetWrapper(Kv2SixteenByNineAssetBranding branding, T element) {
        super(branding, element);
    }

    /**
     * Null defaults let each subclass override only the fields its asset type can supply.
     */
    @Override
    public String getAssetContainer() {
        return null;
    }

    @Override
    public String getLine() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String[][] getInfo() {
        return null;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

}
