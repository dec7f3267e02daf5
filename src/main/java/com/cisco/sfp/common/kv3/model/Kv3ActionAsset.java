package com.cisco.sfp.common.kv3.model;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;

/**
 * Placeholder interface for Action Assets
 */
public interface Kv3ActionAsset {
    /**
     * Returns the items to display
     * @return An items list
     */
    public TemplateList<Kv2UxItem> getItems();
}
