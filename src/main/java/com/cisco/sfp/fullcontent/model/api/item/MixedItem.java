package com.cisco.sfp.fullcontent.model.api.item;

import com.cisco.sfp.fullcontent.model.api.asset.MixedAsset;

/**
 * An item with optional text and optionally combined assets
 */
public interface MixedItem extends Item<MixedAsset> {
}
