/*
 * Catch-up asset type whose behaviour comes entirely from the thumbnail asset base class.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAsset;

public class Kv2CatchupAssetImpl extends Kv2HasThumbnailAssetImpl implements Kv2CatchupAsset {
}
