/*
 * Adds no state; joins the common ItemImpl base with the hub Item interface.
 */
package com.cisco.sfp.hub.model.impl.item;

import com.cisco.sfp.hub.model.api.item.Item;

public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements Item {
}
