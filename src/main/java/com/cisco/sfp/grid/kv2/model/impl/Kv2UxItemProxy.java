/*
 * Presents another Kv2UxItem through UxElementProxy so the proxy can stand in for it. The
 * no-argument constructor starts with a null source, which setSource can fill in later.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.common.misc.UxElementProxy;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxItem;

public class Kv2UxItemProxy extends UxElementProxy<Kv2UxItem> implements Kv2UxItem {

    public Kv2UxItemProxy(Kv2UxItem source) {
        super(source);
    }

    public Kv2UxItemProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        super.setSource(source);
    }
}
