/*
 * Kv2UxModel that forwards to a replaceable delegate model, adding the crumbtrail and menu
 * lookups.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;

public class Kv2UxModelProxy extends TemplateList.TemplateListProxy<Kv2UxItem,Kv2UxModel> implements Kv2UxModel {

    public Kv2UxModelProxy() {
        this(null);
    }

    public Kv2UxModelProxy(Kv2UxModel delegate) {
        super(delegate);
    }

    @Override
    public void setSource(Kv2UxModel delegate) {
        super.setSource(delegate);
    }

    @Override
    public Kv2UxItem getCrumbtrail() {
        // This and getMenu both return null while no delegate is set, as with the no-argument
        // constructor.
        return delegate == null ? null : delegate.getCrumbtrail();
    }

    @Override
    public Kv2UxItem getMenu() {
        return delegate == null ? null : delegate.getMenu();
    }

}
