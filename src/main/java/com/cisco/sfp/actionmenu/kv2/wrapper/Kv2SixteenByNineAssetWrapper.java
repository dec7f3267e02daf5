/*
 * Adapts asset model objects to the Kv2SixteenByNineAsset view by pairing each asset with a
 * branding object that turns raw asset fields into display values. The static build factory walks
 * instanceof checks down the asset type tree and returns the most specific nested wrapper, or
 * throws IllegalArgumentException for any shape it has no case for. The wrapper classes mirror the
 * asset tree: the base returns null from every getter, ExtendedAssetWrapper adds title, info line
 * and asset container, the VOD and linear layers add channel and logo, and the concrete leaves add
 * info and progress bar. Each getter reads the wrapped element and calls branding again on every
 * call, and no wrapper declares fields of its own.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.actionmenu.model.api.asset.ApplicationAsset;
import com.cisco.sfp.actionmenu.model.api.asset.Asset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.asset.FutureAsset;
import com.cisco.sfp.actionmenu.model.api.asset.FutureAssetEpisode;
import com.cisco.sfp.actionmenu.model.api.asset.FutureAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.FutureEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.LinearAsset;
import com.cisco.sfp.actionmenu.model.api.asset.LinearAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.LiveAsset;
import com.cisco.sfp.actionmenu.model.api.asset.LiveAssetEpisode;
import com.cisco.sfp.actionmenu.model.api.asset.LiveAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.LiveEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.RecordAsset;
import com.cisco.sfp.actionmenu.model.api.asset.RecordAssetEpisode;
import com.cisco.sfp.actionmenu.model.api.asset.RecordAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.RecordEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.VodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.VodAssetRelated;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;

/**
 * T is the wrapped asset type; the constructor hands branding and element to AbstractWrapper, and
 * every override below reads those two inherited fields.
 */
public abstract class Kv2SixteenByNineAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2SixteenByNineAssetBranding, T> implements
		Kv2SixteenByNineAsset {
	public Kv2SixteenByNineAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
		super(branding, element);
	}

	/**
	 * Each getter at this level returns null, so a leaf wrapper that overrides none of them leaves
	 * that part of the view unset; ApplicationAssetWrapper, for example, ends up with null
	 * channel, logo and progress bar.
	 */
	@Override
	public String getAssetContainer() {
		return null;
	}

	@Override
	public String getChannel() {
		return null;
	}

	/**
	 * No class in this file overrides getIcon, so every wrapper that build returns gives null
	 * here.
	 */
	@Override
	public String getIcon() {
		return null;
	}

	@Override
	public String[][] getInfo() {
		return null;
	}

	@Override
	public String[] getInfoLine() {
		return null;
	}

	@Override
	public String getLogo() {
		return null;
	}

	/**
	 * Overridden only by the entitled VOD, live and record wrappers; the future and application
	 * wrappers keep this null.
	 */
	@Override
	public TimeShiftProgress getProgressBar() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	/**
	 * Picks the wrapper by testing the runtime type from general to specific, and the first branch
	 * that matches wins. A null asset fails the first instanceof and throws with the message
	 * "Asset: null". Each rejection message starts with the last interface the asset did match, so
	 * "LinearAsset: ..." means the asset was linear but none of future, related, live or record.
	 */
	public static Kv2SixteenByNineAsset build(final Kv2SixteenByNineAssetBranding branding, final Asset asset) {
		// downcast - chain of responsibility
		if (asset instanceof ExtendedAsset) {
			final ExtendedAsset extendedAsset = (ExtendedAsset) asset;

			if (extendedAsset instanceof ApplicationAsset) {
				return new ApplicationAssetWrapper(branding, (ApplicationAsset) asset);
			} else if (extendedAsset instanceof LinearAsset) {
				final LinearAsset linearAsset = (LinearAsset) extendedAsset;

				// FutureAsset is tested before LinearAssetRelated, LiveAsset and RecordAsset, so
				// an object matching more than one of these gets a future wrapper; moving these
				// branches changes which wrapper a caller receives.
				if (linearAsset instanceof FutureAsset) {
					final FutureAsset futureAsset = (FutureAsset) linearAsset;

					// The episode subtype is checked first and the else branch takes every other
					// FutureAsset, so a future asset never reaches the throw below; live and
					// record assets follow the same two-way split.
					if (futureAsset instanceof FutureAssetEpisode) {
						return new FutureAssetEpisodeWrapper(branding, (FutureAssetEpisode) futureAsset);
					} else {
						return new FutureAssetWrapper<>(branding, futureAsset);
					}
				} else if (linearAsset instanceof LinearAssetRelated) {
					final LinearAssetRelated linearAssetRelated = (LinearAssetRelated) linearAsset;

					if (linearAssetRelated instanceof FutureAssetRelated) {
						final FutureAssetRelated futureAssetRelated = (FutureAssetRelated) linearAssetRelated;

						if (futureAssetRelated instanceof FutureEpisodeAssetRelated) {
							return new FutureEpisodeAssetRelatedWrapper(branding, (FutureEpisodeAssetRelated) futureAssetRelated);
						} else {
							return new FutureAssetRelatedWrapper<>(branding, futureAssetRelated);
						}
					} else if (linearAssetRelated instanceof LiveAssetRelated) {
						final LiveAssetRelated liveAssetRelated = (LiveAssetRelated) linearAssetRelated;

						if (liveAssetRelated instanceof LiveEpisodeAssetRelated) {
							return new LiveEpisodeAssetRelatedWrapper(branding, (LiveEpisodeAssetRelated) liveAssetRelated);
						} else {
							return new LiveAssetRelatedWrapper<>(branding, liveAssetRelated);
						}
					} else if (linearAssetRelated instanceof RecordAssetRelated) {
						final RecordAssetRelated recordAssetRelated = (RecordAssetRelated) linearAssetRelated;

						if (recordAssetRelated instanceof RecordEpisodeAssetRelated) {
							return new RecordEpisodeAssetRelatedWrapper(branding, (RecordEpisodeAssetRelated) recordAssetRelated);
						} else {
							return new RecordAssetRelatedWrapper<>(branding, recordAssetRelated);
						}
					} else {
						throw new IllegalArgumentException("LinearAssetRelated: " + linearAsset);
					}
				} else if (linearAsset instanceof LiveAsset) {
					final LiveAsset liveAsset = (LiveAsset) linearAsset;

					if (liveAsset instanceof LiveAssetEpisode) {
						return new LiveAssetEpisodeWrapper(branding, (LiveAssetEpisode) liveAsset);
					} else {
						return new LiveAssetWrapper<>(branding, liveAsset);
					}
				} else if (linearAsset instanceof RecordAsset) {
					final RecordAsset recordAsset = (RecordAsset) linearAsset;

					if (recordAsset instanceof RecordAssetEpisode) {
						return new RecordAssetEpisodeWrapper(branding, (RecordAssetEpisode) recordAsset);
					} else {
						return new RecordAssetWrapper<>(branding, recordAsset);
					}
				} else {
					throw new IllegalArgumentException("LinearAsset: " + linearAsset);
				}
			} else if (extendedAsset instanceof VodAsset) {
				final VodAsset vodAsset = (VodAsset) extendedAsset;

				if (vodAsset instanceof EntitledVodAsset) {
					final EntitledVodAsset entitledVodAsset = (EntitledVodAsset) vodAsset;

					if (entitledVodAsset instanceof EntitledVodEpisodeAsset) {
						return new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) entitledVodAsset);
					} else {
						return new EntitledVodAssetWrapper<>(branding, entitledVodAsset);
					}
				} else if (vodAsset instanceof VodAssetRelated) {
					final VodAssetRelated vodAssetRelated = (VodAssetRelated) vodAsset;

					if (vodAssetRelated instanceof EntitledVodAssetRelated) {
						final EntitledVodAssetRelated entitledVodAssetRelated = (EntitledVodAssetRelated) vodAssetRelated;

						if (entitledVodAssetRelated instanceof EntitledVodEpisodeAssetRelated) {
							return new EntitledVodEpisodeAssetRelatedWrapper(branding,
									(EntitledVodEpisodeAssetRelated) entitledVodAssetRelated);
						} else {
							return new EntitledVodAssetRelatedWrapper<>(branding, entitledVodAssetRelated);
						}
					} else {
						throw new IllegalArgumentException("VodAssetRelated: " + vodAsset);
					}
				} else {
					throw new IllegalArgumentException("VodAsset: " + vodAsset);
				}
			} else {
				throw new IllegalArgumentException("ExtendedAsset: " + asset);
			}
		} else {
			throw new IllegalArgumentException("Asset: " + asset);
		}
	}

	/**
	 * Fills the three values that every extended asset shares, each by handing one element field
	 * to a single branding call; info, channel, logo and progress bar stay null at this level.
	 */
	public static abstract class ExtendedAssetWrapper<T extends ExtendedAsset> extends Kv2SixteenByNineAssetWrapper<T> {
		public ExtendedAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		@Override
		public String getAssetContainer() {
			return branding.thumbnailsToAssetContainer(((ExtendedAsset) element).getThumbnails());
		}

		@Override
		public String[] getInfoLine() {
			return branding.shortSynopsisToInfoLine(((ExtendedAsset) element).getShortSynopsis());
		}

		@Override
		public String getTitle() {
			return branding.titleToTitle(((ExtendedAsset) element).getTitle());
		}
	}

	/**
	 * Both channel and logo read getChannelLogos; channel also takes the channel name, while logo
	 * is built from the logos alone.
	 */
	public static abstract class VodAssetWrapper<T extends VodAsset> extends ExtendedAssetWrapper<T> {
		public VodAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(((VodAsset) element).getChannelName(), ((VodAsset) element).getChannelLogos());
		}

		/**
		 * Genre and duration info; both concrete VOD wrappers override this with expiration-date
		 * info, so the wrappers that build returns never call it.
		 */
		@Override
		public String[][] getInfo() {
			return branding.genreAndDurationToInfo(((VodAsset) element).getGenre(), ((VodAsset) element)
					.getDuration());
		}

		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(((VodAsset) element).getChannelLogos());
		}
	}

	/**
	 * Adds no behaviour; EntitledVodAssetRelatedWrapper gets its VOD channel, logo, title, info
	 * line and container through this class.
	 */
	public static abstract class VodAssetRelatedWrapper<T extends VodAssetRelated> extends VodAssetWrapper<T> {
		public VodAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T related) {
			super(branding, related);
		}
	}

	/**
	 * Channel and logo come from the same two element fields as the VOD layer, but getInfo is not
	 * overridden here; each concrete linear wrapper supplies its own info.
	 */
	public static abstract class LinearAssetWrapper<T extends LinearAsset> extends ExtendedAssetWrapper<T> {
		public LinearAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(((LinearAsset) element).getChannelName(),
					((LinearAsset) element).getChannelLogos());
		}

		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(((LinearAsset) element).getChannelLogos());
		}
	}

	/**
	 * Adds no behaviour; it is the shared parent of the future, live and record related wrappers.
	 */
	public static abstract class LinearAssetRelatedWrapper<T extends LinearAssetRelated> extends LinearAssetWrapper<T> {
		public LinearAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}
	}

	/**
	 * KV2.0 16by9 asset wrapper classes ...
	 */

	public static class ApplicationAssetWrapper extends ExtendedAssetWrapper<ApplicationAsset> {
		public ApplicationAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final ApplicationAsset element) {
			super(branding, element);
		}

		/**
		 * Info is built from the genre alone; channel, logo and progress bar are not overridden,
		 * so they stay null for applications.
		 */
		@Override
		public String[][] getInfo() {
			return branding.genreToInfo(element.getGenre());
		}
	}

	/**
	 * Replaces genre-and-duration info with expiration-date info and adds a progress bar built
	 * from the element's progress.
	 */
	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset> extends VodAssetWrapper<T> {
		public EntitledVodAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		@Override
		public String[][] getInfo() {
			return branding.expirationDateToInfo(((EntitledVodAsset) element).getExpirationDate());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((EntitledVodAsset) element).getProgress());
		}
	}

	/**
	 * Adds nothing, so its title comes from titleToTitle alone; the related VOD episode wrapper
	 * below is the one that folds in episode and season.
	 */
	public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final EntitledVodEpisodeAsset element) {
			super(branding, element);
		}
	}

	/**
	 * Same two overrides as EntitledVodAssetWrapper, reached through the related branch of build.
	 */
	public static class EntitledVodAssetRelatedWrapper<T extends EntitledVodAssetRelated> extends VodAssetRelatedWrapper<T> {
		public EntitledVodAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T related) {
			super(branding, related);
		}

		@Override
		public String[][] getInfo() {
			return branding.expirationDateToInfo(((EntitledVodAssetRelated) element).getExpirationDate());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((EntitledVodAssetRelated) element).getProgress());
		}
	}

	public static class EntitledVodEpisodeAssetRelatedWrapper extends EntitledVodAssetRelatedWrapper<EntitledVodEpisodeAssetRelated> {
		public EntitledVodEpisodeAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final EntitledVodEpisodeAssetRelated related) {
			super(branding, related);
		}

		/**
		 * Episode, season and title go to a single branding call in place of titleToTitle; the
		 * live, record and future related episode wrappers make the same call.
		 */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	public static class LiveAssetWrapper<T extends LiveAsset> extends LinearAssetWrapper<T> {
		public LiveAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		/**
		 * Live info combines start time, duration and the locked and recording flags in one
		 * branding call.
		 */
		@Override
		public String[][] getInfo() {
			return branding.startAndDurationAndLockedAndRecordingToInfo(((LiveAsset) element).getStart(),
					((LiveAsset) element).getDuration(), ((LiveAsset) element).isLocked(), ((LiveAsset) element).isRecording());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			// Progress comes straight from the element; this is how a live asset gets a progress
			// bar.
			return branding.progressToProgressBar(((LiveAsset) element).getProgress());
		}
	}

	/**
	 * Adds nothing over LiveAssetWrapper, so a live episode shows the same title, info and
	 * progress as a plain live asset.
	 */
	public static class LiveAssetEpisodeWrapper extends LiveAssetWrapper<LiveAssetEpisode> {
		public LiveAssetEpisodeWrapper(final Kv2SixteenByNineAssetBranding branding, final LiveAssetEpisode element) {
			super(branding, element);
		}
	}

	public static class LiveAssetRelatedWrapper<T extends LiveAssetRelated> extends LinearAssetRelatedWrapper<T> {
		public LiveAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T related) {
			super(branding, related);
		}

		/**
		 * Same four values and branding call as LiveAssetWrapper, read from the related element.
		 */
		@Override
		public String[][] getInfo() {
			return branding.startAndDurationAndLockedAndRecordingToInfo(((LiveAssetRelated) element).getStart(),
					((LiveAssetRelated) element).getDuration(), ((LiveAssetRelated) element).isLocked(),
					((LiveAssetRelated) element).isRecording());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((LiveAssetRelated) element).getProgress());
		}
	}

	public static class LiveEpisodeAssetRelatedWrapper extends LiveAssetRelatedWrapper<LiveEpisodeAssetRelated> {
		public LiveEpisodeAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final LiveEpisodeAssetRelated related) {
			super(branding, related);
		}

		/**
		 * Title folds in episode and season, unlike LiveAssetEpisodeWrapper, which keeps the plain
		 * title.
		 */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	public static class RecordAssetWrapper<T extends RecordAsset> extends LinearAssetWrapper<T> {
		public RecordAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		/**
		 * Record info uses recorded date, locked flag and record state rather than start and
		 * duration.
		 */
		@Override
		public String[][] getInfo() {
			return branding.recordedDateAndLockedAndRecordStateToInfo(((RecordAsset) element).getRecordedDate(),
					((RecordAsset) element).isLocked(), ((RecordAsset) element).getRecordState());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((RecordAsset) element).getProgress());
		}
	}

	/**
	 * Adds nothing over RecordAssetWrapper; its title is the plain titleToTitle result.
	 */
	public static class RecordAssetEpisodeWrapper extends RecordAssetWrapper<RecordAssetEpisode> {
		public RecordAssetEpisodeWrapper(final Kv2SixteenByNineAssetBranding branding, final RecordAssetEpisode episode) {
			super(branding, episode);
		}
	}

	public static class RecordAssetRelatedWrapper<T extends RecordAssetRelated> extends LinearAssetRelatedWrapper<T> {
		public RecordAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T related) {
			super(branding, related);
		}

		/**
		 * Same branding call as RecordAssetWrapper, read from the related element.
		 */
		@Override
		public String[][] getInfo() {
			return branding.recordedDateAndLockedAndRecordStateToInfo(((RecordAssetRelated) element)
					.getRecordedDate(), ((RecordAssetRelated) element).isLocked(), ((RecordAssetRelated) element).getRecordState());
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((RecordAssetRelated) element).getProgress());
		}
	}

	public static class RecordEpisodeAssetRelatedWrapper extends RecordAssetRelatedWrapper<RecordEpisodeAssetRelated> {
		public RecordEpisodeAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final RecordEpisodeAssetRelated related) {
			super(branding, related);
		}

		/**
		 * Title folds in episode and season for related record episodes.
		 */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	public static class FutureAssetWrapper<T extends FutureAsset> extends LinearAssetWrapper<T> {
		public FutureAssetWrapper(final Kv2SixteenByNineAssetBranding branding, final T element) {
			super(branding, element);
		}

		/**
		 * Future info passes the scheduled flag where live info passes recording; there is no
		 * getProgressBar override, so future assets keep the null default.
		 */
		@Override
		public String[][] getInfo() {
			return branding.startAndDurationAndLockedAndScheduledToInfo(((FutureAsset) element).getStart(),
					((FutureAsset) element).getDuration(), ((FutureAsset) element).isLocked(), ((FutureAsset) element).isScheduled());
		}
	}

	/**
	 * Adds nothing over FutureAssetWrapper.
	 */
	public static class FutureAssetEpisodeWrapper extends FutureAssetWrapper<FutureAssetEpisode> {
		public FutureAssetEpisodeWrapper(final Kv2SixteenByNineAssetBranding branding, final FutureAssetEpisode episode) {
			super(branding, episode);
		}
	}

	public static class FutureAssetRelatedWrapper<T extends FutureAssetRelated> extends LinearAssetRelatedWrapper<T> {
		public FutureAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final T related) {
			super(branding, related);
		}

		/**
		 * Same values and branding call as FutureAssetWrapper, read from the related element;
		 * progress bar also stays null.
		 */
		@Override
		public String[][] getInfo() {
			return branding.startAndDurationAndLockedAndScheduledToInfo(((FutureAssetRelated) element).getStart(),
					((FutureAssetRelated) element).getDuration(), ((FutureAssetRelated) element).isLocked(),
					((FutureAssetRelated) element).isScheduled());
		}
	}

	public static class FutureEpisodeAssetRelatedWrapper extends FutureAssetRelatedWrapper<FutureEpisodeAssetRelated> {
		public FutureEpisodeAssetRelatedWrapper(final Kv2SixteenByNineAssetBranding branding, final FutureEpisodeAssetRelated related) {
			super(branding, related);
		}

		/**
		 * Title folds in episode and season for related future episodes.
		 */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}
}
