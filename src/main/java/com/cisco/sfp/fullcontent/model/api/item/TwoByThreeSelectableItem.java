package com.cisco.sfp.fullcontent.model.api.item;

import com.cisco.sfp.fullcontent.model.api.asset.TwoByThreeAsset;

/**
 * An item representing a sequence of twoByThree assets grouped by a category
 */
public interface TwoByThreeSelectableItem extends Item<TwoByThreeAsset> {
}
