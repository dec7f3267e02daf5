/*
 * Holds one label line and its selection state for a selectable label.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;

public class Kv2SelectableLabelAssetImpl extends Kv2UxAssetImpl implements Kv2SelectableLabelAsset {

    protected String line;
    /**
     * Boxed, so the state can be null as well as true or false; unboxing a null result of
     * isSelected throws.
     */
    protected Boolean selected;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        line = value;
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean value) {
        selected = value;
    }

}
