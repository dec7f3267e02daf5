/*
 * Base for every search item: text and actions plus Item, tagged with a SearchItemType so that
 * callers can tell the kinds apart.
 */
package com.cisco.sfp.search.model.api.item;

import com.cisco.sfp.common.TextAndActionProvider;
import com.cisco.sfp.common.model.api.Item;

public interface SearchItem extends TextAndActionProvider, Item {

    /**
     * The Type of the Item
     */
    SearchItemType getType();
}
