package com.cisco.sfp.message.model.api.item;

import com.cisco.sfp.common.model.tags.HasTitle;

/**
 * Item to be displayed on the message stack.
 */
public interface Item extends com.cisco.sfp.common.model.api.Item, HasTitle {

    /**
     * Gets the text of this item
     *
     * @return the text
     */
    String getText();

    /**
     * Gets the timeout of this item
     *
     * @return the timeout
     */
    Integer getTimeout();

    /**
     * Redeclared so message items expose a title; the shown implementation returns null when
     * neither a title nor a resolvable resource is set.
     */
    @Override
    String getTitle();
}
