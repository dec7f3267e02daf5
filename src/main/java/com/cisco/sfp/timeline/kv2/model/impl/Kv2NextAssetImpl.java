/*
 * Next-asset type whose behaviour comes entirely from the thumbnail asset base class.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;

public class Kv2NextAssetImpl extends Kv2HasThumbnailAssetImpl implements Kv2NextAsset {
}
