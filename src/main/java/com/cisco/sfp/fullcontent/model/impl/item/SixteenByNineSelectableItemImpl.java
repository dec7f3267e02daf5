/*
 * Implements SixteenByNineSelectableItem by fixing ItemImpl's asset type to SixteenByNineAsset;
 * all behavior is inherited unchanged.
 */
package com.cisco.sfp.fullcontent.model.impl.item;

import com.cisco.sfp.fullcontent.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.fullcontent.model.api.item.SixteenByNineSelectableItem;

public class SixteenByNineSelectableItemImpl extends ItemImpl<SixteenByNineAsset>
        implements SixteenByNineSelectableItem {
}
