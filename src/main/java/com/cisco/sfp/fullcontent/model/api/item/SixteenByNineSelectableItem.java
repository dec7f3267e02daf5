package com.cisco.sfp.fullcontent.model.api.item;

import com.cisco.sfp.fullcontent.model.api.asset.SixteenByNineAsset;

/**
 * An item representing a sequence of sixteenByNine assets grouped by a category
 */
public interface SixteenByNineSelectableItem extends Item<SixteenByNineAsset> {
}
