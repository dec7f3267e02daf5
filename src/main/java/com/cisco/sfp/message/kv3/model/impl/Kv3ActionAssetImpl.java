/*
 * Exposes the inherited selectable label text as the title of a KV3 action asset.
 */
package com.cisco.sfp.message.kv3.model.impl;

import com.cisco.sfp.message.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.message.kv3.model.api.Kv3ActionAsset;

public class Kv3ActionAssetImpl extends Kv2SelectableLabelAssetImpl implements Kv3ActionAsset {

    @Override
    public String getTitle() {
        return text;
    }

}
