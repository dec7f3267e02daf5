package com.cisco.sfp.message.model.api.item;

import com.cisco.sfp.common.model.api.Progress;

/**
 * Item representing a numeric progress
 */
public interface ProgressItem extends Item {

    /**
     * Gets the progress of this item
     *
     * @return the progress
     */
    Progress getProgress();

}
