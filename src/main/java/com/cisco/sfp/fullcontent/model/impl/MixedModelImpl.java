/*
 * Fixes the generic list model's item type to MixedItem, adding no behaviour.
 */
package com.cisco.sfp.fullcontent.model.impl;

import com.cisco.sfp.fullcontent.model.api.MixedModel;
import com.cisco.sfp.fullcontent.model.api.item.MixedItem;

public class MixedModelImpl extends ModelImpl<MixedItem> implements MixedModel {
}
