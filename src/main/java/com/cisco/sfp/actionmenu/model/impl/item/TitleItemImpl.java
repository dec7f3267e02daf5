package com.cisco.sfp.actionmenu.model.impl.item;

import com.cisco.sfp.actionmenu.model.api.item.TitleItem;

/**
 * Title item implementation.
 */
public class TitleItemImpl extends AbstractActionMenuItemImpl implements TitleItem {
}
