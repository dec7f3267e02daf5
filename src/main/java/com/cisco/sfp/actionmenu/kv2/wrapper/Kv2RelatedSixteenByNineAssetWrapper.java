/*
 * Adapts asset model objects to the Kv2RelatedSixteenByNineAsset view by handing each display
 * property to one conversion method on a branding object, so formatting stays in the branding. The
 * static build factory picks a concrete nested wrapper by testing which asset interfaces the
 * object implements. It throws IllegalArgumentException for anything it cannot place. The base
 * class returns null for every property. Nested wrappers override these defaults in layers:
 * ExtendedAssetWrapper supplies container, line and title, the linear and VOD layers add channel
 * and logo, and leaf classes add progress bar, time and, for related episodes, a composed title.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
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
 * Root of the wrapper tree; each getter defaults to null, and a subclass overrides only the
 * properties its asset kind has.
 */
public abstract class Kv2RelatedSixteenByNineAssetWrapper<T extends Asset>
		extends AbstractWrapper<Kv2RelatedSixteenByNineAssetBranding, T> implements Kv2RelatedSixteenByNineAsset {
	/**
	 * Hands branding and asset to AbstractWrapper; the nested wrappers read them back as branding
	 * and element.
	 */
	public Kv2RelatedSixteenByNineAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
		super(branding, asset);
	}

	@Override
	public String getTitle() {
		return null;
	}

	/**
	 * Application and future-event wrappers never override this, so their progress bar stays null.
	 */
	@Override
	public TimeShiftProgress getProgressBar() {
		return null;
	}

	/**
	 * ApplicationAssetWrapper keeps this default, so an application asset has no time grid.
	 */
	@Override
	public String[][] getTime() {
		return (String[][]) null;
	}

	/**
	 * Only the linear and VOD layers override this; an application asset reports no logo.
	 */
	@Override
	public String getLogo() {
		return null;
	}

	/**
	 * Like getLogo, left null for application assets, which have no channel fields to convert.
	 */
	@Override
	public String getChannel() {
		return null;
	}

	/**
	 * Every wrapper build returns extends ExtendedAssetWrapper, which overrides this, so this null
	 * default is never reached through build.
	 */
	@Override
	public String getAssetContainer() {
		return null;
	}

	/**
	 * Overridden by ExtendedAssetWrapper as well; it only matters to a direct subclass that skips
	 * that layer.
	 */
	@Override
	public String getLine() {
		return null;
	}

	/**
	 * Chooses a wrapper by interface tests. Inside each branch, the episode or related subtype is
	 * tested before its parent, so the narrower wrapper wins. A null asset fails the first
	 * instanceof and throws "Asset: null".
	 */
	public static Kv2RelatedSixteenByNineAsset build(Kv2RelatedSixteenByNineAssetBranding branding, Asset asset) {
		if (!(asset instanceof ExtendedAsset)) {
			throw new IllegalArgumentException("Asset: " + asset);
		}

		// Application assets are tested before any linear or VOD check, so an object that is also
		// linear still gets ApplicationAssetWrapper.
		if (asset instanceof ApplicationAsset) {
			return new ApplicationAssetWrapper(branding, (ApplicationAsset) asset);
		} else if (asset instanceof LinearAsset) {
			// FutureAsset is tested before LinearAssetRelated. An asset implementing both becomes
			// a future wrapper, not a related one.
			if (asset instanceof FutureAsset) {
				return asset instanceof FutureAssetEpisode
						? new FutureAssetEpisodeWrapper(branding, (FutureAssetEpisode) asset)
						: new FutureAssetWrapper(branding, (FutureAsset) asset);
			} else if (asset instanceof LinearAssetRelated) {
				if (asset instanceof FutureAssetRelated) {
					return asset instanceof FutureEpisodeAssetRelated ? new FutureEpisodeAssetRelatedWrapper(branding,
							(FutureEpisodeAssetRelated) asset) : new FutureAssetRelatedWrapper(branding,
									(FutureAssetRelated) asset);
				} else if (asset instanceof LiveAssetRelated) {
					return asset instanceof LiveEpisodeAssetRelated ? new LiveEpisodeAssetRelatedWrapper(branding,
							(LiveEpisodeAssetRelated) asset) : new LiveAssetRelatedWrapper(branding,
									(LiveAssetRelated) asset);
				} else {
					// A related linear asset that is neither future nor live must be a recording.
					// Anything else is rejected with a message naming LinearAssetRelated.
					if (!(asset instanceof RecordAssetRelated)) {
						throw new IllegalArgumentException("LinearAssetRelated: " + asset);
					}
					return asset instanceof RecordEpisodeAssetRelated ? new RecordEpisodeAssetRelatedWrapper(branding,
							(RecordEpisodeAssetRelated) asset) : new RecordAssetRelatedWrapper(branding,
									(RecordAssetRelated) asset);
				}
			} else if (asset instanceof LiveAsset) {
				return asset instanceof LiveAssetEpisode ? new LiveAssetEpisodeWrapper(branding,
						(LiveAssetEpisode) asset) : new LiveAssetWrapper(branding, (LiveAsset) asset);
			} else {
				// Plain linear assets that are not future, related or live must be recordings.
				// Otherwise the error names LinearAsset.
				if (!(asset instanceof RecordAsset)) {
					throw new IllegalArgumentException("LinearAsset: " + asset);
				}
				return asset instanceof RecordAssetEpisode ? new RecordAssetEpisodeWrapper(branding,
						(RecordAssetEpisode) asset) : new RecordAssetWrapper(branding, (RecordAsset) asset);
			}
		} else {
			// Every non-linear extended asset must be VOD; other ExtendedAsset kinds are rejected
			// here.
			if (!(asset instanceof VodAsset)) {
				throw new IllegalArgumentException("ExtendedAsset: " + asset);
			}
			if (asset instanceof EntitledVodAsset) {
				return asset instanceof EntitledVodEpisodeAsset
						? new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset)
						: new EntitledVodAssetWrapper(branding, (EntitledVodAsset) asset);
			} else {
				// A VOD asset that is not entitled must be related and also entitled-related. A
				// VodAssetRelated alone fails the second check, so only entitled related assets
				// get a wrapper.
				if (!(asset instanceof VodAssetRelated)) {
					throw new IllegalArgumentException("VodAsset: " + asset);
				}
				if (!(asset instanceof EntitledVodAssetRelated)) {
					throw new IllegalArgumentException("VodAssetRelated: " + asset);
				}
				return asset instanceof EntitledVodEpisodeAssetRelated
						? new EntitledVodEpisodeAssetRelatedWrapper(branding, (EntitledVodEpisodeAssetRelated) asset)
						: new EntitledVodAssetRelatedWrapper(branding, (EntitledVodAssetRelated) asset);
			}
		}
	}

	/**
	 * Shared VOD layer: channel and logo come from the asset's channel name and logos, and time
	 * from genre and duration. Both concrete VOD wrappers that build creates replace that time
	 * with an expiration date.
	 */
	public static abstract class VodAssetWrapper<T extends VodAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.ExtendedAssetWrapper<T> {
		public VodAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(((VodAsset) element).getChannelName(),
					((VodAsset) element).getChannelLogos());
		}

		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(((VodAsset) element).getChannelLogos());
		}

		@Override
		public String[][] getTime() {
			return branding.genreAndDurationToTime(((VodAsset) element).getGenre(),
					((VodAsset) element).getDuration());
		}
	}

	/**
	 * Adds nothing, so a related VOD item is shown with the same channel, logo and time rules as a
	 * plain VOD item.
	 */
	public static abstract class VodAssetRelatedWrapper<T extends VodAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.VodAssetWrapper<T> {
		public VodAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}
	}

	/**
	 * Differs from RecordAssetRelatedWrapper only in its title, which combines episode, season and
	 * title instead of using titleToTitle.
	 */
	public static class RecordEpisodeAssetRelatedWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.RecordAssetRelatedWrapper<RecordEpisodeAssetRelated> {
		public RecordEpisodeAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding,
				RecordEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
					element.getTitle());
		}
	}

	/**
	 * Recordings show a progress bar and a time grid built from the recorded date, lock flag and
	 * record state.
	 */
	public static class RecordAssetWrapper<T extends RecordAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public RecordAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((RecordAsset) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.recordedDateAndLockedAndRecordStateToTime(((RecordAsset) element).getRecordedDate(),
					((RecordAsset) element).isLocked(), ((RecordAsset) element).getRecordState());
		}
	}

	/**
	 * Repeats the RecordAssetWrapper rules, but sits under LinearAssetRelatedWrapper because
	 * related recordings belong to a separate interface branch.
	 */
	public static class RecordAssetRelatedWrapper<T extends RecordAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetRelatedWrapper<T> {
		public RecordAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((RecordAssetRelated) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.recordedDateAndLockedAndRecordStateToTime(((RecordAssetRelated) element).getRecordedDate(),
					((RecordAssetRelated) element).isLocked(), ((RecordAssetRelated) element).getRecordState());
		}
	}

	/**
	 * Adds no overrides, so a recorded episode keeps the plain title, unlike
	 * RecordEpisodeAssetRelatedWrapper.
	 */
	public static class RecordAssetEpisodeWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.RecordAssetWrapper<RecordAssetEpisode> {
		public RecordAssetEpisodeWrapper(Kv2RelatedSixteenByNineAssetBranding branding, RecordAssetEpisode episode) {
			super(branding, episode);
		}
	}

	/**
	 * Live related episodes get the composed episode/season/title; everything else comes from
	 * LiveAssetRelatedWrapper.
	 */
	public static class LiveEpisodeAssetRelatedWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.LiveAssetRelatedWrapper<LiveEpisodeAssetRelated> {
		public LiveEpisodeAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding,
				LiveEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
					element.getTitle());
		}
	}

	/**
	 * Live assets show progress and a time grid from start, duration, lock flag and whether a
	 * recording is running.
	 */
	public static class LiveAssetWrapper<T extends LiveAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public LiveAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((LiveAsset) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndRecordingToTime(((LiveAsset) element).getStart(),
					((LiveAsset) element).getDuration(), ((LiveAsset) element).isLocked(),
					((LiveAsset) element).isRecording());
		}
	}

	/**
	 * Mirrors LiveAssetWrapper for the related branch, reading the same four fields from
	 * LiveAssetRelated.
	 */
	public static class LiveAssetRelatedWrapper<T extends LiveAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetRelatedWrapper<T> {
		public LiveAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((LiveAssetRelated) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndRecordingToTime(((LiveAssetRelated) element).getStart(),
					((LiveAssetRelated) element).getDuration(), ((LiveAssetRelated) element).isLocked(),
					((LiveAssetRelated) element).isRecording());
		}
	}

	/**
	 * No overrides, so a live episode uses the plain title.
	 */
	public static class LiveAssetEpisodeWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.LiveAssetWrapper<LiveAssetEpisode> {
		public LiveAssetEpisodeWrapper(Kv2RelatedSixteenByNineAssetBranding branding, LiveAssetEpisode episode) {
			super(branding, episode);
		}
	}

	/**
	 * Linear layer: converts channel name and logos for both channel and logo, and leaves progress
	 * and time to the leaf classes.
	 */
	public static abstract class LinearAssetWrapper<T extends LinearAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.ExtendedAssetWrapper<T> {
		public LinearAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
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
	 * Adds nothing; it exists only as the common parent of the related future, live and recorded
	 * wrappers.
	 */
	public static abstract class LinearAssetRelatedWrapper<T extends LinearAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public LinearAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}
	}

	/**
	 * Replaces the title with the composed episode/season/title form. Time comes from
	 * FutureAssetRelatedWrapper.
	 */
	public static class FutureEpisodeAssetRelatedWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.FutureAssetRelatedWrapper<FutureEpisodeAssetRelated> {
		public FutureEpisodeAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding,
				FutureEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
					element.getTitle());
		}
	}

	/**
	 * Future events override only time, using start, duration, lock flag and scheduled flag. The
	 * progress bar stays at the null default.
	 */
	public static class FutureAssetWrapper<T extends FutureAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetWrapper<T> {
		public FutureAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndScheduledToTime(((FutureAsset) element).getStart(),
					((FutureAsset) element).getDuration(), ((FutureAsset) element).isLocked(),
					((FutureAsset) element).isScheduled());
		}
	}

	/**
	 * Same time rule as FutureAssetWrapper for related future events, with no progress bar either.
	 */
	public static class FutureAssetRelatedWrapper<T extends FutureAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.LinearAssetRelatedWrapper<T> {
		public FutureAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}

		@Override
		public String[][] getTime() {
			return branding.startAndDurationAndLockedAndScheduledToTime(((FutureAssetRelated) element).getStart(),
					((FutureAssetRelated) element).getDuration(), ((FutureAssetRelated) element).isLocked(),
					((FutureAssetRelated) element).isScheduled());
		}
	}

	/**
	 * No overrides, so a future episode keeps the plain title.
	 */
	public static class FutureAssetEpisodeWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.FutureAssetWrapper<FutureAssetEpisode> {
		public FutureAssetEpisodeWrapper(Kv2RelatedSixteenByNineAssetBranding branding, FutureAssetEpisode episode) {
			super(branding, episode);
		}
	}

	/**
	 * Common layer for every wrapper build produces: the asset container comes from thumbnails,
	 * and both line and title come from the same title string through two different branding
	 * conversions.
	 */
	public static abstract class ExtendedAssetWrapper<T extends ExtendedAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper<T> {
		public ExtendedAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public String getAssetContainer() {
			return branding.thumbnailsToAssetContainer(((ExtendedAsset) element).getThumbnails());
		}

		@Override
		public String getLine() {
			return branding.titleToLine(((ExtendedAsset) element).getTitle());
		}

		@Override
		public String getTitle() {
			return branding.titleToTitle(((ExtendedAsset) element).getTitle());
		}
	}

	/**
	 * Adds nothing to EntitledVodAssetWrapper, so an entitled episode is shown with the plain
	 * title.
	 */
	public static class EntitledVodEpisodeAssetWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding,
				EntitledVodEpisodeAsset asset) {
			super(branding, asset);
		}
	}

	/**
	 * Entitled related episodes are the only VOD items whose title combines episode, season and
	 * title.
	 */
	public static class EntitledVodEpisodeAssetRelatedWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.EntitledVodAssetRelatedWrapper<EntitledVodEpisodeAssetRelated> {
		public EntitledVodEpisodeAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding,
				EntitledVodEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(),
					element.getTitle());
		}
	}

	/**
	 * Entitled VOD replaces the genre/duration time from VodAssetWrapper with an expiration-date
	 * time and adds a progress bar.
	 */
	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset>
			extends Kv2RelatedSixteenByNineAssetWrapper.VodAssetWrapper<T> {
		public EntitledVodAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((EntitledVodAsset) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.expirationDateToTime(((EntitledVodAsset) element).getExpirationDate());
		}
	}

	/**
	 * Same progress and expiration-date rules as EntitledVodAssetWrapper, reached through
	 * VodAssetRelatedWrapper for related items.
	 */
	public static class EntitledVodAssetRelatedWrapper<T extends EntitledVodAssetRelated>
			extends Kv2RelatedSixteenByNineAssetWrapper.VodAssetRelatedWrapper<T> {
		public EntitledVodAssetRelatedWrapper(Kv2RelatedSixteenByNineAssetBranding branding, T related) {
			super(branding, related);
		}

		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(((EntitledVodAssetRelated) element).getProgress());
		}

		@Override
		public String[][] getTime() {
			return branding.expirationDateToTime(((EntitledVodAssetRelated) element).getExpirationDate());
		}
	}

	/**
	 * Application assets get only the ExtendedAssetWrapper properties; channel, logo, time and
	 * progress bar stay null.
	 */
	public static class ApplicationAssetWrapper
			extends Kv2RelatedSixteenByNineAssetWrapper.ExtendedAssetWrapper<ApplicationAsset> {
		public ApplicationAssetWrapper(Kv2RelatedSixteenByNineAssetBranding branding, ApplicationAsset asset) {
			super(branding, asset);
		}
	}
}
