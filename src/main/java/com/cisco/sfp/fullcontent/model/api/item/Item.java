package com.cisco.sfp.fullcontent.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;

/**
 * Represents an item in a model.  An item represents a visual element, such as a block of text, or a
 * sequence of linear assets, grouped together by a channel name, for example
 * @param <A> Type of the constituent assets of the item
 */
public interface Item<A extends Asset> extends TemplateList<A>, com.cisco.sfp.common.model.api.Item {

    /**
     * @return Text to display representing the item, or null if none
     */
    String getText();

    /**
     * @return Selection state of the item, or null if not applicable and/or unknown
     */
    Boolean isSelected();
}
