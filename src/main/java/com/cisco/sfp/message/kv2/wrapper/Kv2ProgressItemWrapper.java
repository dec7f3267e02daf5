/*
 * Adapts a message-model item to the Kv2ProgressItem view model, routing text, title and timeout
 * through the branding on each call. The base returns null for percent and progress bar. Only
 * ProgressItemWrapper, the one type build creates, derives both values from the element's
 * Progress.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;
import com.cisco.sfp.message.model.api.item.Item;
import com.cisco.sfp.message.model.api.item.ProgressItem;

abstract public class Kv2ProgressItemWrapper<T extends Item> extends AbstractWrapper<Kv2ProgressItemBranding, T> implements Kv2ProgressItem {

    public Kv2ProgressItemWrapper(Kv2ProgressItemBranding branding, T item) {
        super(branding, item);
    }

    @Override
    public String getLine() {
        return branding.textToLine(element.getText());
    }

    @Override
    public Integer getTimeout() {
        return branding.timeoutToTimeout(element.getTimeout());
    }

    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

    @Override
    public String getPercent() {
        // This null, like the one from getProgressBar, makes the presenter's view holder turn its
        // loop on.
        return null;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    public static Kv2ProgressItem build(Kv2ProgressItemBranding branding, Item item) {
        Kv2ProgressItem itemWrapper;

        // Only a ProgressItem is accepted; anything else, null included, throws
        // IllegalArgumentException.
        if (item instanceof ProgressItem) {
            itemWrapper = new ProgressItemWrapper(branding, (ProgressItem) item);
        } else {
            throw new IllegalArgumentException("Item: " + item);
        }

        return itemWrapper;
    }

    static public class ProgressItemWrapper extends Kv2ProgressItemWrapper<ProgressItem> {

        public ProgressItemWrapper(Kv2ProgressItemBranding branding, ProgressItem item) {
            super(branding, item);
        }

        @Override
        public String getPercent() {
            return branding.progressToPercent(element.getProgress());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            // Reads getProgress again instead of sharing the value from getPercent. If branding
            // returns null here, the view holder also turns on the loop.
            return branding.progressToProgressBar(element.getProgress());
        }
    }
}
