/*
 * Concrete mixed asset that adds nothing to Kv2NonLabelAssetImpl beyond the Kv2MixedAsset type.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;

public class Kv2MixedAssetImpl extends Kv2NonLabelAssetImpl implements Kv2MixedAsset {
}
