/*
 * Extends the channel item contract with a category asset list, a channel number and the label for
 * the current asset.
 */
package com.cisco.sfp.timeline.kv3.model;

import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public interface Kv3UxItem extends Kv2UxItem {
    Kv3CategoryAssetList getCategoryAssetList();

    String getChannelNumber();
    Kv2CategoryAsset getNowLabel();
}
