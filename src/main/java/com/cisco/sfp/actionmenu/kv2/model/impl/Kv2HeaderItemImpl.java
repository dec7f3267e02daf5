/*
 * Item model holding one mutable line string, set by setLine and read back unchanged by getLine.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2HeaderItem;

public class Kv2HeaderItemImpl extends Kv2UxItemImpl implements Kv2HeaderItem {

    protected String line;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        line = value;
    }

}
