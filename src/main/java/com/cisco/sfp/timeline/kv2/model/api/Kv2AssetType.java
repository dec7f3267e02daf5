/*
 * Four values, one per timeline slot, returned by Kv2UxItem.getDefaultAssetType.
 */
package com.cisco.sfp.timeline.kv2.model.api;

public enum Kv2AssetType {
    Catchup,
    Restart,
    Now,
    Next
}
