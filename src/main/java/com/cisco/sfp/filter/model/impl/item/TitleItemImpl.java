/*
 * Item with only the inherited text and tag, no asset list.
 */
package com.cisco.sfp.filter.model.impl.item;

import com.cisco.sfp.filter.model.api.item.TitleItem;

public class TitleItemImpl extends ItemImpl implements TitleItem {

}
