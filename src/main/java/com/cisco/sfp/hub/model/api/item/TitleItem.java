/*
 * Titled item that adds no members beyond the inherited text label.
 */
package com.cisco.sfp.hub.model.api.item;

public interface TitleItem extends ItemWithTitle {

}
