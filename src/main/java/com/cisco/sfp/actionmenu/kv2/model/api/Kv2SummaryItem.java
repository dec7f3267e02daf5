package com.cisco.sfp.actionmenu.kv2.model.api;

/**
 * An item with a single summary line, which Kv2SummaryItemViewHolder binds.
 */
public interface Kv2SummaryItem extends Kv2UxItem {

    /**
     * Get the summary line text.
     *
     * @return summary line text
     */
    String getLine();
}
