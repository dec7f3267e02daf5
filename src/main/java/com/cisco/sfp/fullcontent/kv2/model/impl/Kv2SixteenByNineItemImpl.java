/*
 * Concrete 16:9 row. All list, observer and field handling comes from Kv2UxItemImpl, bound to
 * Kv2SixteenByNineAsset.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;

public class Kv2SixteenByNineItemImpl extends Kv2UxItemImpl<Kv2SixteenByNineAsset> implements Kv2SixteenByNineItem {
}
