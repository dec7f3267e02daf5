/*
 * Concrete mixed model. Its row list, observers and crumb trail all come from Kv2UxModelImpl,
 * bound to Kv2MixedItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedModel;

public class Kv2MixedModelImpl extends Kv2UxModelImpl<Kv2MixedItem> implements Kv2MixedModel {
}
