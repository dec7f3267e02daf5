package com.cisco.sfp.actionmenu.model.api.item;

/**
 * The abstract ActionMenu Item class.
 *
 */
public interface Item
    extends com.cisco.sfp.common.model.api.Item {

  /**
   * Get the text of the item.
   *
   * @return The text of the item.
   */
  String getText();
}
