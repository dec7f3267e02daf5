/*
 * Builds the asset-type state for an item and moves focus between asset types.
 * computeStateProperty takes the type from the locator or else the item's default. Each gotoX
 * checks that the item has content of its type and, only then, asks the controller for a level-2
 * update and returns true.
 */
package com.cisco.sfp.timeline.kv2.control;

import android.view.View;

import com.cisco.sfp.common.control2.SubController;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2AssetTypeSubController
		implements
		SubController<Kv2UxItem, Kv2AssetTypeLocatorProperty, Kv2AssetTypeStateProperty> {

	final Kv2TimeLineController controller;

	private final View viewToCheckForRTL;

	public Kv2AssetTypeSubController(final Kv2TimeLineController controller, final View viewToCheckForRTL) {
		this.controller = controller;
		this.viewToCheckForRTL = viewToCheckForRTL;
	}

	/**
	 * Read from the view on every call, so a layout direction change applies to the next key
	 * press.
	 */
	boolean isRTL() {
		return ViewUtils.isRTL(viewToCheckForRTL);
	}

	@Override
	public Kv2AssetTypeStateProperty computeStateProperty(final Kv2UxItem item, final Kv2AssetTypeLocatorProperty loc) {

		final Kv2AssetTypeStateProperty ret;

		if (item == null) {

			ret = new Kv2AssetTypeStateProperty.Undefined(loc);

		} else {

			final Kv2AssetType assetType = getAssetType(item, loc);

			// All four types have a case, so the InternalError is reached only by a type outside
			// them.
			switch (assetType) {

			case Catchup:
				ret = new Kv2AssetTypeStateProperty.Catchup(this, item);
				break;

			case Restart:
				ret = new Kv2AssetTypeStateProperty.Restart(this, item);
				break;

			case Now:
				ret = new Kv2AssetTypeStateProperty.Now(this, item);
				break;

			case Next:
				ret = new Kv2AssetTypeStateProperty.Next(this, item);
				break;

			default:
				throw new InternalError("" + assetType);
			}
		}

		return ret;
	}

	/**
	 * An explicit locator wins even if the item lacks that type, e.g. a Restart locator on an item
	 * with no restart asset gives a Restart state whose asset is null; with no locator the item's
	 * default is used, then Now.
	 */
	Kv2AssetType getAssetType(final Kv2UxItem item, final Kv2AssetTypeLocatorProperty loc) {

		final Kv2AssetType ret;
		if (loc != null) {
			ret = loc.getAssetType();
		} else {
			final Kv2AssetType def = item.getDefaultAssetType();
			ret = def != null ? def : Kv2AssetType.Now;
		}
		return ret;
	}

	public void update(final Kv2AssetTypeLocatorProperty assetType) {
		// Level 2 is the asset-type slot, read back as parentData[2] when the controller builds
		// its state.
		controller.update(2, assetType);
	}

	/**
	 * List types need at least one element; Restart and Now only need a non-null asset.
	 */
	public boolean gotoCatchup(final Kv2UxItem item) {
		final boolean ret;
		if (item.getCatchup().getCount() > 0) {
			update(Kv2AssetTypeLocatorProperty.Catchup);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	public boolean gotoRestart(final Kv2UxItem item) {
		final boolean ret;
		if (item.getRestart() != null) {
			update(Kv2AssetTypeLocatorProperty.Restart);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	public boolean gotoNow(final Kv2UxItem item) {
		final boolean ret;
		if (item.getNow() != null) {
			update(Kv2AssetTypeLocatorProperty.Now);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	public boolean gotoNext(final Kv2UxItem item) {
		final boolean ret;
		if (item.getNext().getCount() > 0) {
			update(Kv2AssetTypeLocatorProperty.Next);
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}
}
