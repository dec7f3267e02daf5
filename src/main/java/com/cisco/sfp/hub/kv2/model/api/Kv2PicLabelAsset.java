/*
 * A label asset that also exposes an asset container string.
 */
package com.cisco.sfp.hub.kv2.model.api;

public interface Kv2PicLabelAsset extends Kv2LabelAsset {

    String getAssetContainer();
}
