/*
 * Concrete mixed row. Its asset list, observers and fields all come from Kv2UxItemImpl, bound to
 * Kv2MixedAsset.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;

public class Kv2MixedItemImpl extends Kv2UxItemImpl<Kv2MixedAsset> implements Kv2MixedItem {
}
