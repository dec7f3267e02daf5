/*
 * Full-content model whose items are MixedItem; it adds no members.
 */
package com.cisco.sfp.fullcontent.model.api;

import com.cisco.sfp.fullcontent.model.api.item.MixedItem;

public interface MixedModel extends Model<MixedItem> {

}
