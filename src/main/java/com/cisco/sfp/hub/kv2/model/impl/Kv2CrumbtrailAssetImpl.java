/*
 * Holds one crumbtrail entry: a title and a selection state.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2CrumbtrailAsset;

public class Kv2CrumbtrailAssetImpl extends Kv2UxAssetImpl implements Kv2CrumbtrailAsset {
    protected String  title;
    /**
     * Boxed, so a null state is possible; unboxing a null result of isSelected throws.
     */
    protected Boolean selected;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
