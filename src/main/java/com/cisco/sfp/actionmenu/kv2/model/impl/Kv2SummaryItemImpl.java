/*
 * Item model with a single mutable line string; getLine returns null until setLine stores a value.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;

public class Kv2SummaryItemImpl extends Kv2UxItemImpl implements Kv2SummaryItem {

    protected String line;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String value) {
        line = value;
    }

}
