/*
 * Wraps a Kv2UxModel delegate through TemplateList.TemplateListProxy, supplied by the constructor
 * or setSource, and answers getAsset from it.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.TemplateList;

public class Kv2UxModelProxy extends TemplateList.TemplateListProxy<Kv2UxItem, Kv2UxModel> implements Kv2UxModel {

    public Kv2UxModelProxy(Kv2UxModel delegate) {
        super(delegate);
    }

    public Kv2UxModelProxy() {
        this(null);
    }

    @Override
    public void setSource(Kv2UxModel source) {
        super.setSource(source);
    }

    @Override
    public Kv2ActionMenuMetadataAsset getAsset() {
        // With no delegate, as after the no-argument constructor, returns null instead of throwing
        // a NullPointerException.
        return delegate == null ? null : delegate.getAsset();
    }
}
