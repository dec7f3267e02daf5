/*
 * Adapts VOD assets to the Kv2MixedTwoByThreeAsset view. The static build method accepts only
 * VodAsset, splits it into entitled and unentitled kinds with an episode variant of each, and
 * rejects everything else with IllegalArgumentException. Each wrapper reads fields from its
 * element and passes them to the matching Kv2MixedTwoByThreeAssetBranding method. The base class
 * supplies container, line and title and returns null for the rest. VodAssetWrapper adds channel
 * and logo, the entitled and unentitled classes supply time, and the episode classes replace the
 * title.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedTwoByThreeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.fullcontent.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;

public abstract class Kv2MixedTwoByThreeAssetWrapper<T extends Asset> extends
        AbstractWrapper<Kv2MixedTwoByThreeAssetBranding, T> implements Kv2MixedTwoByThreeAsset {
    public Kv2MixedTwoByThreeAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding, T element) {
        super(branding, element);
    }

    /**
     * Maps to thumbnails
     * @return Kv2MixedTwoByThreeAssetBranding.thumbnailsToAssetContainer()
     */
    @Override
    public String getAssetContainer() {
        return branding.thumbnailsToAssetContainer(element.getThumbnails());
    }

    /**
     * Maps to title
     * @return Kv2MixedTwoByThreeAssetBranding.titleToLine()
     */
    @Override
    public String getLine() {
        return branding.titleToLine(element.getTitle());
    }

    /**
     * Maps to title
     * @return Kv2MixedTwoByThreeAssetBranding.titleToTitle()
     */
    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    /**
     * Null unless a subclass overrides it; the unentitled wrappers never do, so unentitled assets
     * have no progress bar.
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
	 * Example: an UnEntitledVodEpisodeAsset passes VodAsset, fails EntitledVodAsset, passes
	 * UnEntitledVodAsset and UnEntitledVodEpisodeAsset, and yields an
	 * UnEntitledVodEpisodeAssetWrapper whose time comes from genre, price and duration. Episode
	 * types are tested inside their parent's branch before the fallback, so an episode never lands
	 * in the plain parent wrapper.
	 */
	public static Kv2MixedTwoByThreeAsset build(
			Kv2MixedTwoByThreeAssetBranding branding, Asset asset) {
		Kv2MixedTwoByThreeAssetWrapper<?> result;
		// A null or non-VOD asset fails here, since instanceof is false for null, and throws with
		// prefix "Asset: ".
		if (asset instanceof VodAsset) {
			if (asset instanceof EntitledVodAsset) {
				if (asset instanceof EntitledVodEpisodeAsset) {
					result = new EntitledVodEpisodeAssetWrapper(branding,
							(EntitledVodEpisodeAsset) asset);
				} else {
					result = new EntitledVodAssetWrapper(branding,
							(EntitledVodAsset) asset);
				}
			} else if (asset instanceof UnEntitledVodAsset) {
				if (asset instanceof UnEntitledVodEpisodeAsset) {
					result = new UnEntitledVodEpisodeAssetWrapper(branding,
							(UnEntitledVodEpisodeAsset) asset);
				} else {
					result = new UnEntitledVodAssetWrapper(branding,
							(UnEntitledVodAsset) asset);
				}
			} else {
				// A VodAsset that is neither entitled nor unentitled ends here with prefix
				// "VodAsset: ".
				throw new IllegalArgumentException("VodAsset: " + asset);
			}
		} else {
			throw new IllegalArgumentException("Asset: " + asset);
		}
		return result;
	}

	/**
	 * Every wrapper that build creates derives from this class, so channel and logo always go
	 * through the branding for built instances.
	 */
	public static abstract class VodAssetWrapper<T extends VodAsset> extends
			Kv2MixedTwoByThreeAssetWrapper<T> {
		public VodAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to name and logos
		 * @return Kv2MixedTwoByThreeAssetBranding.channelNameAndChannelLogosToChannel()
		 */
		@Override
		public String getChannel() {
			return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
		}

		/**
		 * Maps to logos
		 * @return Kv2MixedTwoByThreeAssetBranding.channelLogosToLogo()
		 */
		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(element.getChannelLogos());
		}
	}

	/**
	 * Entitled VOD: progress comes from the element and time from the expiration date. The class
	 * is generic so the episode subclass can narrow the element type.
	 */
	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset>
			extends Kv2MixedTwoByThreeAssetWrapper.VodAssetWrapper<T> {
		public EntitledVodAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to progress
		 * @return Kv2MixedTwoByThreeAssetBranding.progressToProgressBar()
		 */
		@Override
		public TimeShiftProgress getProgressBar() {
			return branding.progressToProgressBar(element.getProgress());
		}

		/**
		 * Maps to expiration date
		 * @return Kv2MixedTwoByThreeAssetBranding.expirationDateToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.expirationDateToTime(element.getExpirationDate());
		}
	}

	public static class EntitledVodEpisodeAssetWrapper extends
			Kv2MixedTwoByThreeAssetWrapper.EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding,
				EntitledVodEpisodeAsset element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedTwoByThreeAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			// Same episode title mapping as the unentitled episode wrapper; getLine still maps the
			// plain title through titleToLine.
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	/**
	 * Unentitled VOD: time is built from genre, price and duration instead of a date, and progress
	 * stays null.
	 */
	public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset>
			extends Kv2MixedTwoByThreeAssetWrapper.VodAssetWrapper<T> {
		public UnEntitledVodAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding,
				T element) {
			super(branding, element);
		}

		/**
		 * Maps to genre, price, and duration
		 * @return Kv2MixedTwoByThreeAssetBranding.genreAndPriceAndDurationToTime()
		 */
		@Override
		public String[][] getTime() {
			return branding.genreAndPriceAndDurationToTime(element.getGenre(), element.getPrice(), element.getDuration());
		}
	}

	/**
	 * Adds the episode-aware title on top of the unentitled time mapping.
	 */
	public static class UnEntitledVodEpisodeAssetWrapper
			extends
			Kv2MixedTwoByThreeAssetWrapper.UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {
		public UnEntitledVodEpisodeAssetWrapper(Kv2MixedTwoByThreeAssetBranding branding,
				UnEntitledVodEpisodeAsset element) {
			super(branding, element);
		}

        /**
         * Maps to episode, season, and title
         * @return Kv2MixedTwoByThreeAssetBranding.episodeAndSeasonAndTitleToTitle()
         */
		@Override
		public String getTitle() {
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}
}
