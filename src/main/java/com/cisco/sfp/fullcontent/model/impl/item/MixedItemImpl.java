/*
 * Fixes ItemImpl's asset type to MixedAsset; all behavior is inherited.
 */
package com.cisco.sfp.fullcontent.model.impl.item;

import com.cisco.sfp.fullcontent.model.api.asset.MixedAsset;
import com.cisco.sfp.fullcontent.model.api.item.MixedItem;

public class MixedItemImpl extends ItemImpl<MixedAsset> implements MixedItem {
}
