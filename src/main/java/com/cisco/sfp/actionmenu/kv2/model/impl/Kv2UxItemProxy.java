/*
 * Wraps a Kv2UxItem delegate, given to the constructor or to setSource, through UxElementProxy and
 * answers getCategory from it.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.misc.UxElementProxy;

public class Kv2UxItemProxy extends UxElementProxy<Kv2UxItem> implements Kv2UxItem {

    public Kv2UxItemProxy(Kv2UxItem delegate) {
        super(delegate);
    }

    public Kv2UxItemProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        super.setSource(source);
    }

    @Override
    public String getCategory() {
        // Returns null when there is no delegate, as after the no-argument constructor passes
        // null.
        return delegate == null ? null : delegate.getCategory();
    }
}
