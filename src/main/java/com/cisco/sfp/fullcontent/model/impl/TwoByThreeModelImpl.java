/*
 * Fixes the generic list model's item type to TwoByThreeSelectableItem, adding no behaviour.
 */
package com.cisco.sfp.fullcontent.model.impl;

import com.cisco.sfp.fullcontent.model.api.TwoByThreeModel;
import com.cisco.sfp.fullcontent.model.api.item.TwoByThreeSelectableItem;

public class TwoByThreeModelImpl extends ModelImpl<TwoByThreeSelectableItem> implements TwoByThreeModel {
}
