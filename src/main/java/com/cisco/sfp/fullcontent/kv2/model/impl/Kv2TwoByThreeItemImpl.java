/*
 * Concrete 2:3 row. All list, observer and field handling comes from Kv2UxItemImpl, bound to
 * Kv2TwoByThreeAsset.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;

public class Kv2TwoByThreeItemImpl extends Kv2UxItemImpl<Kv2TwoByThreeAsset> implements Kv2TwoByThreeItem {
}
