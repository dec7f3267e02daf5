package com.cisco.sfp.actionmenu.kv2.model.api;

/**
 * An item whose only own data is a single header text line.
 */
public interface Kv2HeaderItem extends Kv2UxItem {

    /**
     * Get the header line text.
     *
     * @return header line text
     */
    String getLine();
}
