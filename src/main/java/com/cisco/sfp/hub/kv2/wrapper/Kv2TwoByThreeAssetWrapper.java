/*
 * Adapts hub assets to the two-by-three tile interface, turning each asset's thumbnails, title and
 * episode into tile strings through the branding. The base class returns null for every property,
 * ExtendedAssetWrapper derives them from the wrapped asset, and the two episode wrappers replace
 * only the title. The static build method walks the asset type tree and picks the most specific
 * wrapper, rejecting any asset outside the entitled or unentitled VOD branches.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.hub.model.api.asset.Asset;
import com.cisco.sfp.hub.model.api.asset.EntitledVodAsset;
import com.cisco.sfp.hub.model.api.asset.EntitledVodEpisodeAsset;
import com.cisco.sfp.hub.model.api.asset.ExtendedAsset;
import com.cisco.sfp.hub.model.api.asset.UnEntitledVodAsset;
import com.cisco.sfp.hub.model.api.asset.UnEntitledVodEpisodeAsset;
import com.cisco.sfp.hub.model.api.asset.VodAsset;

/**
 * A wrapper of {@link Asset} as a {@link Kv2TwoByThreeAsset}
 */
public abstract class Kv2TwoByThreeAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2TwoByThreeAssetBranding, T> implements Kv2TwoByThreeAsset {
	/**
	 * Hands the branding and the asset to AbstractWrapper; the subclasses below read them back as
	 * the fields branding and element.
	 */
	public Kv2TwoByThreeAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final T element) {
		super(branding, element);
	}

	@Override
	public String getAssetContainer() {
		// The base wrapper supplies no data: all three getters return null until a subclass
		// overrides them.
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

	public static abstract class ExtendedAssetWrapper<T extends ExtendedAsset> extends Kv2TwoByThreeAssetWrapper<T> {
		public ExtendedAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final T element) {
			super(branding, element);
		}

		@Override
		public String getAssetContainer() {
			// The container string is derived from the asset's thumbnails, not from its title.
			return branding.thumbnailsToAssetContainer(element.getThumbnails());
		}

		@Override
		public String getLine() {
			// Line and title both come from the same asset title; only the branding method applied
			// to it differs.
			return branding.titleToLine(element.getTitle());
		}

		@Override
		public String getTitle() {
			return branding.titleToTitle(element.getTitle());
		}
	}

	/**
	 * Adds no behaviour; it is the common parent of the entitled and unentitled wrappers.
	 */
	public static abstract class VodAssetWrapper<T extends VodAsset> extends ExtendedAssetWrapper<T> {
		public VodAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final T element) {
			super(branding, element);
		}
	}

	public static class UnEntitledVodAssetWrapper<T extends UnEntitledVodAsset> extends VodAssetWrapper<T> {
		public UnEntitledVodAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final T element) {
			super(branding, element);
		}
	}

	public static class UnEntitledVodEpisodeAssetWrapper extends UnEntitledVodAssetWrapper<UnEntitledVodEpisodeAsset> {
		public UnEntitledVodEpisodeAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final UnEntitledVodEpisodeAsset element) {
			super(branding, element);
		}

		@Override
		public String getTitle() {
			// Only the title gains the episode; getLine is inherited and still uses the plain
			// title.
			return branding.episodeAndTitleToTitle(element.getEpisode(), element.getTitle());
		}
	}

	public static class EntitledVodAssetWrapper<T extends EntitledVodAsset> extends VodAssetWrapper<T> {
		public EntitledVodAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final T element) {
			super(branding, element);
		}
	}

	public static class EntitledVodEpisodeAssetWrapper extends EntitledVodAssetWrapper<EntitledVodEpisodeAsset> {
		public EntitledVodEpisodeAssetWrapper(final Kv2TwoByThreeAssetBranding branding, final EntitledVodEpisodeAsset element) {
			super(branding, element);
		}

		@Override
		public String getTitle() {
			// Same title rule as the unentitled episode wrapper, so both kinds of episode render
			// alike.
			return branding.episodeAndTitleToTitle(element.getEpisode(), element.getTitle());
		}
	}

	/**
	 * Factory method to pick the right wrapper based on content type
	 *
	 * @param branding The branding
	 * @param element  The element to be wrapped
	 * @return The wrapper
	 */
	public static Kv2TwoByThreeAsset build(final Kv2TwoByThreeAssetBranding branding, final Asset element) {
		// Declared as a raw AbstractWrapper because each branch creates a different generic type;
		// the cast on return reunites them.
		final AbstractWrapper wrapper;

		// Checks run from general to specific, so the most derived type wins: an
		// EntitledVodEpisodeAsset passes all four tests and gets the episode wrapper, while a
		// plain EntitledVodAsset stops at the else branch.
		if (element instanceof ExtendedAsset) {
			if (element instanceof VodAsset) {
				if (element instanceof EntitledVodAsset) {
					if (element instanceof EntitledVodEpisodeAsset) {
						wrapper = new EntitledVodEpisodeAssetWrapper(branding, (EntitledVodEpisodeAsset) element);
					} else {
						wrapper = new EntitledVodAssetWrapper<>(branding, (EntitledVodAsset) element);
					}
				} else if (element instanceof UnEntitledVodAsset) {
					if (element instanceof UnEntitledVodEpisodeAsset) {
						wrapper = new UnEntitledVodEpisodeAssetWrapper(branding, (UnEntitledVodEpisodeAsset) element);
					} else {
						wrapper = new UnEntitledVodAssetWrapper<>(branding, (UnEntitledVodAsset) element);
					}
				} else {
					// Each exception names the deepest type the element matched. A null element
					// fails the first instanceof and ends here as "Asset: null".
					throw new IllegalArgumentException("VodAsset: " + element);
				}
			} else {
				throw new IllegalArgumentException("ExtendedAsset: " + element);
			}
		} else {
			throw new IllegalArgumentException("Asset: " + element);
		}

		// The cast holds because every wrapper built above extends Kv2TwoByThreeAssetWrapper,
		// which implements Kv2TwoByThreeAsset.
		return (Kv2TwoByThreeAsset) wrapper;
	}
}
