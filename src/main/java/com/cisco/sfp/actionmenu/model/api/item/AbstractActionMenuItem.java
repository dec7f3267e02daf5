package com.cisco.sfp.actionmenu.model.api.item;

/**
 * The abstract ActionMenu Item class.
 *
 */
public interface AbstractActionMenuItem
    extends Item {
}
