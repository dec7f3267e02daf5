/*
 * Item with only display text, inherited from ItemWithTitleImpl; it adds no members.
 */
package com.cisco.sfp.hub.model.impl.item;

import com.cisco.sfp.hub.model.api.item.TitleItem;

public class TitleItemImpl extends ItemWithTitleImpl implements TitleItem {
}
