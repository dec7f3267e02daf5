/*
 * Adapts asset model objects to the Kv2TwoByThreeAsset view model by pairing each asset with a
 * branding object that turns raw fields into display strings. The static build method checks the
 * asset's runtime type and picks the most specific nested wrapper. The nested classes form a
 * chain: ExtendedAssetWrapper supplies the asset container, info line and title, and
 * VodAssetWrapper adds channel and logo. The related episode wrappers replace the title with one
 * built from episode, season and title. Any getter that no wrapper overrides falls back to the
 * null default of the outer base class.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.Asset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.EntitledVodEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.actionmenu.model.api.asset.UnEntitledVodEpisodeAssetRelated;
import com.cisco.sfp.actionmenu.model.api.asset.VodAsset;
import com.cisco.sfp.actionmenu.model.api.asset.VodAssetRelated;
import com.cisco.sfp.common.misc.AbstractWrapper;

/**
 * Base of every wrapper. The bound on T lets subclasses read typed fields from the wrapped
 * element, while AbstractWrapper holds the branding and element fields.
 */
public abstract class Kv2TwoByThreeAssetWrapper<T extends Asset> extends
		AbstractWrapper<Kv2TwoByThreeAssetBranding, T> implements Kv2TwoByThreeAsset {

	public Kv2TwoByThreeAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
		super(branding, asset);
	}

	/**
	 * Null defaults for all six getters. No nested class overrides getIcon, so wrappers made by
	 * build always return null from it.
	 */
	@Override
	public String[] getInfoLine() {
		return null;
	}

	@Override
	public String getTitle() {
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

	@Override
	public String getIcon() {
		return null;
	}

	@Override
	public String getAssetContainer() {
		return null;
	}

	/**
	 * Returns a wrapper for one of eight concrete asset kinds and throws IllegalArgumentException
	 * for anything else. A null asset fails the first instanceof test and gives the message
	 * "Asset: null".
	 */
	public static Kv2TwoByThreeAsset build(Kv2TwoByThreeAssetBranding branding, Asset asset) {

		if (!(asset instanceof ExtendedAsset)) {
			throw new IllegalArgumentException("Asset: " + asset);
		}

		// Every VodAsset is also an ExtendedAsset, because VodAssetWrapper's bound requires it, so
		// this test only gives a distinct message for ExtendedAssets that are not VOD assets.
		if (!(asset instanceof VodAsset)) {
			throw new IllegalArgumentException("ExtendedAsset: " + asset);
		}

		VodAssetWrapper<?> result;

		// Plain entitled and unentitled assets are tested before VodAssetRelated, so an asset that
		// is both one of those and a related type gets the plain wrapper. Within each branch the
		// episode subtype is tested first because it extends the base type and would otherwise
		// match the base case.
		if (asset instanceof EntitledVodAsset) {
			result = (asset instanceof EntitledVodEpisodeAsset) ?
					new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) asset) :
					new EntitledVodAssetWrapper(branding, (EntitledVodAsset) asset);
		} else if (asset instanceof UnEntitledVodAsset) {
			result = (asset instanceof UnEntitledVodEpisodeAsset) ?
					new UnEntitledVodEpisodeAssetWrapper(branding, (UnEntitledVodEpisodeAsset) asset) :
					new UnEntitledVodAssetWrapper(branding, (UnEntitledVodAsset) asset);
		} else if (asset instanceof VodAssetRelated) {
			if (asset instanceof EntitledVodAssetRelated) {
				result = (asset instanceof EntitledVodEpisodeAssetRelated) ?
						new EntitledVodEpisodeAssetRelatedWrapper(branding, (EntitledVodEpisodeAssetRelated) asset) :
						new EntitledVodAssetRelatedWrapper(branding, (EntitledVodAssetRelated) asset);
			} else if (asset instanceof UnEntitledVodAssetRelated) {
				result = (asset instanceof UnEntitledVodEpisodeAssetRelated) ?
						new UnEntitledVodEpisodeAssetRelatedWrapper(branding, (UnEntitledVodEpisodeAssetRelated) asset) :
						new UnEntitledVodAssetRelatedWrapper(branding, (UnEntitledVodAssetRelated) asset);
			} else {
				// A related asset that is neither entitled-related nor unentitled-related is
				// rejected here.
				throw new IllegalArgumentException("VodAssetRelated: " + asset);
			}
		} else {
			throw new IllegalArgumentException("VodAsset: " + asset);
		}
		return result;
	}

	// @formatter:off

	public static class EntitledVodEpisodeAssetRelatedWrapper extends EntitledVodAssetRelatedWrapper<EntitledVodEpisodeAssetRelated> {
		public EntitledVodEpisodeAssetRelatedWrapper(Kv2TwoByThreeAssetBranding branding, EntitledVodEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			// Branding composes the title from episode, season and title, replacing the plain
			// title from ExtendedAssetWrapper.
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}


	public static class EntitledVodAssetRelatedWrapper<T extends EntitledVodAssetRelated> extends VodAssetRelatedWrapper<T> {
		public EntitledVodAssetRelatedWrapper(Kv2TwoByThreeAssetBranding branding, T related) {
			super(branding, related);
		}
	}

	public static class UnEntitledVodEpisodeAssetRelatedWrapper extends UnEntitledVodAssetRelatedWrapper<UnEntitledVodEpisodeAssetRelated> {
		public UnEntitledVodEpisodeAssetRelatedWrapper(Kv2TwoByThreeAssetBranding branding, UnEntitledVodEpisodeAssetRelated related) {
			super(branding, related);
		}

		@Override
		public String getTitle() {
			// Uses the same composed title as the entitled related episode wrapper.
			return branding.episodeAndSeasonAndTitleToTitle(element.getEpisode(), element.getSeason(), element.getTitle());
		}
	}

	public static class UnEntitledVodAssetRelatedWrapper<T extends UnEntitledVodAssetRelated> extends VodAssetRelatedWrapper<T> {
		public UnEntitledVodAssetRelatedWrapper(Kv2TwoByThreeAssetBranding branding, T related) {
			super(branding, related);
		}
	}

	/**
	 * Adds no behaviour to VodAssetWrapper; it only narrows T to related assets so the entitled
	 * and unentitled related wrappers share one parent.
	 */
	public abstract static class VodAssetRelatedWrapper<T extends VodAssetRelated> extends VodAssetWrapper<T> {
		public VodAssetRelatedWrapper(Kv2TwoByThreeAssetBranding branding, T related) {
			super(branding, related);
		}
	}


	/**
	 * Unlike the related episode wrappers, plain episode assets keep the inherited plain title.
	 */
	public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, EntitledVodEpisodeAsset asset) {
			super(branding, asset);
		}
	}

	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset> extends VodAssetWrapper<T> {

		public EntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
			super(branding, asset);
		}
	}

	public static class UnEntitledVodEpisodeAssetWrapper extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {
		public UnEntitledVodEpisodeAssetWrapper(Kv2TwoByThreeAssetBranding branding, UnEntitledVodEpisodeAsset asset) {
			super(branding, asset);
		}
	}


	public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset> extends VodAssetWrapper<T> {
		public UnEntitledVodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
			super(branding, asset);
		}
	}


	public abstract static class VodAssetWrapper<T extends VodAsset> extends ExtendedAssetWrapper<T> {

		public VodAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
			super(branding, asset);
		}

		@Override
		public String getChannel() {
			// Branding builds the channel text from both the channel name and the channel logos.
			return branding.channelNameAndChannelLogosToChannel(element.getChannelName(), element.getChannelLogos());
		}

		@Override
		public String getLogo() {
			return branding.channelLogosToLogo(element.getChannelLogos());
		}
	}

	public abstract static class ExtendedAssetWrapper<T extends ExtendedAsset> extends Kv2TwoByThreeAssetWrapper<T> {


		public ExtendedAssetWrapper(Kv2TwoByThreeAssetBranding branding, T asset) {
			super(branding, asset);
		}

		/**
		 * Container, info line and title each map a single source field through branding;
		 * subclasses replace only the title and add channel and logo.
		 */
		@Override
		public String getAssetContainer() {
			return branding.thumbnailsToAssetContainer(element.getThumbnails());
		}

		@Override
		public String[] getInfoLine() {
			return branding.shortSynopsisToInfoLine(element.getShortSynopsis());
		}

		@Override
		public String getTitle() {
			return branding.titleToTitle(element.getTitle());
		}

	}

	// @formatter:on

}
