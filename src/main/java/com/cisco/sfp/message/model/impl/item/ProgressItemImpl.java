package com.cisco.sfp.message.model.impl.item;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.message.model.api.item.ProgressItem;

/**
 * {@link com.cisco.sfp.message.model.api.item.ProgressItem} implementation
 */
@SuppressWarnings("WeakerAccess")
public class ProgressItemImpl extends ItemImpl implements ProgressItem {

    /**
     * Progress of this item
     */
    protected Progress progress;

    @Override
    public Progress getProgress() {
        // Null until setProgress is called.
        return progress;
    }

    /**
     * Set the progress of this item
     *
     * @param progress the progress to set
     */
    public void setProgress(Progress progress) {
        this.progress = progress;
    }

}
