package com.cisco.sfp.message.model.api.item;

/**
 * Item representing a textual message
 */
public interface MessageItem extends Item {

    /**
     * Gets the error message of this item
     *
     * @return the error message
     */
    String getErrorMessage();

}
