/*
 * Adds one text line to the UX asset base. The line is stored exactly as given and stays null
 * until setLine is called.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;

public class Kv2TitleAssetImpl extends Kv2UxAssetImpl
        implements Kv2TitleAsset {
    
    protected String line;
    
    @Override
    public String getLine() {
        return line;
    }
    
    public void setLine(String line) {
        this.line = line;
    }
}
