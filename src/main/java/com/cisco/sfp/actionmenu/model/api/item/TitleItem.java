package com.cisco.sfp.actionmenu.model.api.item;

/**
 * The Titled accelerator Item class.
 *
 */
public interface TitleItem
    extends AbstractActionMenuItem {
}
