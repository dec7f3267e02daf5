/*
 * Adds a category string to the common Kv2UxItemImpl base, so that this package's items meet its
 * Kv2UxItem interface.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;

/**
 * {@linkplain com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl Base class} for data model Kv2UxItem.
 */
public class Kv2UxItemImpl extends com.cisco.sfp.common.kv2.model.impl.Kv2UxItemImpl implements Kv2UxItem {

    /**
     * Null until setCategory is called.
     */
    protected String category;

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        category = value;
    }

}
