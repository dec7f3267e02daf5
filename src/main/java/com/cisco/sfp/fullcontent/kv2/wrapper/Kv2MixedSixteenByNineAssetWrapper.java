/*
 * Adapts application, linear and VOD assets to the Kv2MixedSixteenByNineAsset view. The static
 * build method walks the asset's runtime type from broad to narrow and picks one nested wrapper
 * class. Each wrapper reads fields from the wrapped element and hands them to the matching
 * Kv2MixedSixteenByNineAssetBranding method, which produces the displayed value. Behaviour is
 * layered by inheritance: the base class supplies container, line and title and returns null for
 * the rest. The linear and VOD bases add channel and logo, the concrete classes add progress and
 * time, and the episode classes replace the title.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;
import com.cisco.sfp.fullcontent.model.api.asset.ApplicationAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAsset;
import com.cisco.sfp.fullcontent.model.api.asset.FutureAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.LinearAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAsset;
import com.cisco.sfp.fullcontent.model.api.asset.LiveAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAsset;
import com.cisco.sfp.fullcontent.model.api.asset.RecordAssetEpisode;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;

public abstract class Kv2MixedSixteenByNineAssetWrapper<T extends Asset> extends
        AbstractWrapper<Kv2MixedSixteenByNineAssetBranding, T> implements Kv2MixedSixteenByNineAsset {
    public Kv2MixedSixteenByNineAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding, T element) {
        super(branding, element);
    }

    /**
     * Maps to thumbnails
     * @return Kv2MixedSixteenByNineAssetBranding.thumbnailsToAssetContainer()
     */
    @Override
    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    /**
     * Maps to title
     * @return Kv2MixedSixteenByNineAssetBranding.titleToLine()
     */
    @Override
    public String getLine() {
        // Line and title both start from the element's title but go through different branding
        // methods; episode subclasses override only getTitle, so the line always keeps the plain
        // title.
        return branding.titleToLine(element.getTitle());
    }

    /**
     * Maps to title
     * @return Kv2MixedSixteenByNineAssetBranding.titleToTitle()
     */
    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    /**
     * Null defaults for fields that not every asset kind has; subclasses override the ones their
     * element supports, so an ApplicationAssetWrapper returns null from all four.
     */
    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    @Override
    public String[][] getTime() {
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

	/**
	 * Each episode subtype is tested inside its parent's branch, before the fallback to the parent
	 * wrapper, because an episode also passes the parent test and would otherwise lose its episode
	 * title. Example: a LiveAssetEpisode fails ApplicationAsset, passes LinearAsset, fails
	 * FutureAsset, passes LiveAsset and LiveAssetEpisode, and becomes a LiveAssetEpisodeWrapper.
	 * Its time then comes from start, duration, locked and recording, and its channel and logo
	 * come from LinearAssetWrapper. Unhandled kinds throw IllegalArgumentException naming the
	 * asset.
	 */
	public static Kv2MixedSixteenByNineAsset build(
			Kv2MixedSixteenByNineAssetBranding branding, Asset asset) {
		Kv2MixedSixteenByNineAssetWrapper<?> result;
		// Tested first, so an ApplicationAsset gets the application wrapper even if it also
		// matches a later branch.
		if (asset instanceof ApplicationAsset) {
			result = new ApplicationAssetWrapper(branding,
					(ApplicationAsset) asset);
		} else if (asset instanceof LinearAsset) {
			// Future, live and record are tested in that order; a linear asset that is none of
			// them reaches the throw with prefix "LinearAsset: ".
			if (asset instanceof FutureAsset) {
				if (asset instanceof FutureAssetEpisode) {
					result = new FutureAssetEpisodeWrapper(branding,
							(FutureAssetEpisode) asset);
				} else {
					result = new FutureAssetWrapper(branding,
							(FutureAsset) asset);
				}
			} else if (asset instanceof LiveAsset) {
				if (asset instanceof LiveAssetEpisode) {
					result = new LiveAssetEpisodeWrapper(branding,
							(LiveAssetEpisode) asset);
				} else {
					result = new LiveAssetWrapper(branding, (LiveAsset) asset);
				}
			} else if (asset instanceof RecordAsset) {
				if (asset instanceof RecordAssetEpisode) {
					result = new RecordAssetEpisodeWrapper(branding,
							(RecordAssetEpisode) asset);
				} else {
					result = new RecordAssetWrapper(branding,
							(RecordAsset) asset);
				}
			} else {
				throw new IllegalArgumentException("LinearAsset: " + asset);
			}
		} else if (asset instanceof VodAsset) {
			// Only entitled VOD is accepted here; an UnEntitledVodAsset, which the two-by-three
			// wrapper does handle, fails this test and is rejected with prefix "VodAsset: ".
			if (asset instanceof EntitledVodAsset) {
				if (asset instanceof EntitledVodEpisodeAsset) {
					result = new EntitledVodEpisodeAssetWrapper(branding,
							(EntitledVodEpisodeAsset) asset);
				} else {
					result = new EntitledVodAssetWrapper(branding,
							(EntitledVodAsset) asset);
				}
			} else {
				throw new IllegalArgumentException("VodAsset: " + asset);
			}
		} else {
			// Also reached for a null asset, since instanceof is false for null; the message then
			// reads "Asset: null".
			throw new IllegalArgumentException("Asset: " + asset);
		}
		return result;
	}

	/**
	 * Shared base for VOD wrappers; adds channel and logo from the element's channel fields and
	 * leaves progress and time to subclasses.
	 */
	public static abstract class VodAssetWrapper<T extends VodAsset> extends
			Kv2MixedSixteenByNineAssetWrapper<T> {
		public VodAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to name and logos
		 * @return Kv2MixedSixteenByNineAssetBranding.channelNameAndChannelLogosToChannel()
		 */
		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
		}

		/**
		 * Maps to logos
		 * @return Kv2MixedSixteenByNineAssetBranding.channelLogosToLogo()
		 */
		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(element.getChannelLogos());
		}
	}

	/**
	 * Same channel and logo mapping as VodAssetWrapper, repeated because the linear and VOD
	 * families extend the base class separately.
	 */
	public static abstract class LinearAssetWrapper<T extends LinearAsset>
			extends Kv2MixedSixteenByNineAssetWrapper<T> {
		public LinearAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to name and logos
		 * @return Kv2MixedSixteenByNineAssetBranding.channelNameAndChannelLogosToChannel()
		 */
		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
		}

		/**
		 * Maps to logos
		 * @return Kv2MixedSixteenByNineAssetBranding.channelLogosToLogo()
		 */
		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(element.getChannelLogos());
		}
	}

	/**
	 * Recorded linear assets: progress comes from the element and time from its broadcast date
	 * rather than start and duration. The class is generic so RecordAssetEpisodeWrapper can narrow
	 * the element type.
	 */
	public static class RecordAssetWrapper<T extends RecordAsset> extends
			Kv2MixedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public RecordAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to progress
		 * @return Kv2MixedSixteenByNineAssetBranding.progressToProgressBar()
		 */
		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(element.getProgress());
		}

		/**
		 * Maps to broadcast date
		 * @return Kv2MixedSixteenByNineAssetBranding.broadcastDateToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.broadcastDateToTime(element.getBroadcastDate());
		}
	}

	/**
	 * Live assets: time combines start, duration, locked and recording, and progress comes from
	 * the element.
	 */
	public static class LiveAssetWrapper<T extends LiveAsset> extends
			Kv2MixedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public LiveAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to progress
		 * @return Kv2MixedSixteenByNineAssetBranding.progressToProgressBar()
		 */
		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(element.getProgress());
		}

		/**
		 * Maps to start and duration and locked and recording
		 * @return Kv2MixedSixteenByNineAssetBranding.startAndDurationAndLockedAndRecordingToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndRecordingToTime(element.getStart(), element.getDuration(), element.isLocked(), element.isRecording());
		}
	}

	/**
	 * Future assets: unlike live and record, this class does not override getProgressBar, so
	 * progress stays null from the base class.
	 */
	public static class FutureAssetWrapper<T extends FutureAsset> extends
			Kv2MixedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public FutureAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to start and duration and locked and scheduled
		 * @return Kv2MixedSixteenByNineAssetBranding.startAndDurationAndLockedAndScheduledToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndScheduledToTime(element.getStart(), element.getDuration(), element.isLocked(), element.isScheduled());
		}
	}

	/**
	 * Keeps the future-asset time and channel behaviour and changes only the title.
	 */
	public static class FutureAssetEpisodeWrapper extends
			Kv2MixedSixteenByNineAssetWrapper.FutureAssetWrapper<FutureAssetEpisode> {
		public FutureAssetEpisodeWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				FutureAssetEpisode element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedSixteenByNineAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			// The plain title is passed along with episode and season, so the branding gets all
			// three to build one string; getLine still maps the plain title through titleToLine.
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	/**
	 * Live episode: live-asset time and progress with an episode-aware title.
	 */
	public static class LiveAssetEpisodeWrapper extends
			Kv2MixedSixteenByNineAssetWrapper.LiveAssetWrapper<LiveAssetEpisode> {
		public LiveAssetEpisodeWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				LiveAssetEpisode element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedSixteenByNineAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	/**
	 * Recorded episode: broadcast-date time and progress from RecordAssetWrapper with an
	 * episode-aware title.
	 */
	public static class RecordAssetEpisodeWrapper extends
			Kv2MixedSixteenByNineAssetWrapper.RecordAssetWrapper<RecordAssetEpisode> {
		public RecordAssetEpisodeWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				RecordAssetEpisode element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedSixteenByNineAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	/**
	 * Entitled VOD: progress comes from the element and time from its expiration date, with
	 * channel and logo from VodAssetWrapper.
	 */
	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset>
			extends Kv2MixedSixteenByNineAssetWrapper.VodAssetWrapper<T> {
		public EntitledVodAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to progress
		 * @return Kv2MixedSixteenByNineAssetBranding.progressToProgressBar()
		 */
		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(element.getProgress());
		}

		/**
		 * Maps to expiration date
		 * @return Kv2MixedSixteenByNineAssetBranding.expirationDateToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.expirationDateToTime(element.getExpirationDate());
		}
	}

	/**
	 * Episode form of entitled VOD; only getTitle differs from its parent.
	 */
	public static class EntitledVodEpisodeAssetWrapper extends
			Kv2MixedSixteenByNineAssetWrapper.EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				EntitledVodEpisodeAsset element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedSixteenByNineAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	/**
	 * Overrides nothing, so it shows only asset container, line and title; progress, time, logo
	 * and channel are null.
	 */
	public static class ApplicationAssetWrapper extends Kv2MixedSixteenByNineAssetWrapper<ApplicationAsset> {
		public ApplicationAssetWrapper(Kv2MixedSixteenByNineAssetBranding branding,
				ApplicationAsset element) {
			super(branding, element);
		}
	}
}
