/*
 * Kv2UxItem that forwards to a replaceable delegate item through the shared list proxy, adding
 * only the category lookup.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv2UxItemProxy extends TemplateList.TemplateListProxy<Kv2UxAsset,Kv2UxItem> implements Kv2UxItem {

    public Kv2UxItemProxy() {
        this(null);
    }

    public Kv2UxItemProxy(Kv2UxItem delegate) {
        super(delegate);
    }

    @Override
    public void setSource(Kv2UxItem delegate) {
        super.setSource(delegate);
    }

    @Override
    public String getCategory() {
        // Without a delegate, as after the no-argument constructor, the category is null.
        return delegate == null ? null : delegate.getCategory();
    }

}
