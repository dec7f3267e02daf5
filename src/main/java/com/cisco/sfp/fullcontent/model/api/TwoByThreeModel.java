/*
 * Full-content model whose items are TwoByThreeSelectableItem; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api;

import com.cisco.sfp.fullcontent.model.api.item.TwoByThreeSelectableItem;

public interface TwoByThreeModel extends Model<TwoByThreeSelectableItem> {

}
