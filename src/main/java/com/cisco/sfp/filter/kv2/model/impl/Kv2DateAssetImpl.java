/*
 * Holds a date line in two forms, one focused and one unfocused.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import com.cisco.sfp.filter.kv2.model.api.Kv2DateAsset;

public class Kv2DateAssetImpl extends Kv2UxAssetImpl implements Kv2DateAsset {
    protected String line;
    /**
     * Set apart from line; nothing here derives either form from the other.
     */
    protected String lineUnfocus;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public String getLineUnfocus() {
        return lineUnfocus;
    }

    public void setLineUnfocus(String lineUnfocus) {
        this.lineUnfocus = lineUnfocus;
    }
}
