/*
 * Fixes the generic list model's item type to SixteenByNineSelectableItem, adding no behaviour of
 * its own.
 */
package com.cisco.sfp.fullcontent.model.impl;

import com.cisco.sfp.fullcontent.model.api.SixteenByNineModel;
import com.cisco.sfp.fullcontent.model.api.item.SixteenByNineSelectableItem;

public class SixteenByNineModelImpl extends ModelImpl<SixteenByNineSelectableItem> implements SixteenByNineModel {
}
