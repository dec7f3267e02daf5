/*
 * Binds the shared base asset implementation to this module's Kv2UxAsset interface without adding
 * behaviour.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;

public class Kv2UxAssetImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxAssetImpl implements Kv2UxAsset {
}
