/*
 * Wraps another item so that a view can keep one object while setSource swaps the backing item.
 * Category, channel, logo and title forward to the current delegate and return null when there is
 * none. List access comes from the TemplateListProxy base.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2UxItemProxy extends TemplateList.TemplateListProxy<Kv2UxAsset, Kv2UxItem> implements Kv2UxItem {

    public Kv2UxItemProxy(Kv2UxItem source) {
        super(source);
    }

    /**
     * Passes a null source to the base, so the forwarding getters below return null until a source
     * is set.
     */
    public Kv2UxItemProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        // Narrows the source type to an item and otherwise leaves the swap to the base.
        super.setSource(source);
    }

    @Override
    public String getCategory() {
        // Null-guarded so that a proxy without a delegate reads as empty instead of throwing.
        return delegate == null ? null : delegate.getCategory();
    }

    @Override
    public String getChannel() {
        return delegate == null ? null : delegate.getChannel();
    }

    @Override
    public String getLogo() {
        return delegate == null ? null : delegate.getLogo();
    }

    @Override
    public String getTitle() {
        return delegate == null ? null : delegate.getTitle();
    }
}
