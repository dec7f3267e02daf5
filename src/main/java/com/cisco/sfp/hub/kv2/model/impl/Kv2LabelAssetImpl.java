/*
 * Holds a hub label: a line, a message and a selection state. Each value is set and read
 * independently.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;

public class Kv2LabelAssetImpl extends Kv2UxAssetImpl implements Kv2LabelAsset {
    protected String  line;
    protected String  message;
    /**
     * Boxed, so it can be null as well as true or false; unboxing a null result of isSelected
     * throws.
     */
    protected Boolean selected;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
