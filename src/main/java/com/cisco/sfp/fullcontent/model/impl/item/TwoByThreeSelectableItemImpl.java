/*
 * Implements TwoByThreeSelectableItem by fixing ItemImpl's asset type to TwoByThreeAsset; every
 * member is inherited from ItemImpl.
 */
package com.cisco.sfp.fullcontent.model.impl.item;

import com.cisco.sfp.fullcontent.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.fullcontent.model.api.item.TwoByThreeSelectableItem;

public class TwoByThreeSelectableItemImpl extends ItemImpl<TwoByThreeAsset>
        implements TwoByThreeSelectableItem {
}
