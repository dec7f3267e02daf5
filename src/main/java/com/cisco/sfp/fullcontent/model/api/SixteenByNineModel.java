/*
 * Full-content model whose items are SixteenByNineSelectableItem; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api;

import com.cisco.sfp.fullcontent.model.api.item.SixteenByNineSelectableItem;

public interface SixteenByNineModel extends Model<SixteenByNineSelectableItem> {

}
