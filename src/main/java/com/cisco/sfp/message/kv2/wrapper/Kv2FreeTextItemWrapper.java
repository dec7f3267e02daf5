/*
 * Adapts a message-model item to the Kv2FreeTextItem view model. Each getter passes the raw field
 * through the branding on every call rather than storing the result. build is the only factory
 * shown and accepts only a MessageItem, whose wrapper also folds the error message into the line.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.message.kv2.model.api.Kv2FreeTextItem;
import com.cisco.sfp.message.model.api.item.Item;
import com.cisco.sfp.message.model.api.item.MessageItem;

abstract public class Kv2FreeTextItemWrapper<T extends Item> extends AbstractWrapper<Kv2FreeTextItemBranding, T> implements Kv2FreeTextItem {

    public Kv2FreeTextItemWrapper(Kv2FreeTextItemBranding branding, T item) {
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

    /**
     * Any other item, null included, throws IllegalArgumentException with the item in its message.
     */
    public static Kv2FreeTextItem build(Kv2FreeTextItemBranding branding, Item item) {
        Kv2FreeTextItem itemWrapper;

        if (item instanceof MessageItem) {
            itemWrapper = new MessageItemWrapper(branding, (MessageItem) item);

        } else {
            throw new IllegalArgumentException("Item: " + item);
        }

        return itemWrapper;
    }

    static public class MessageItemWrapper extends Kv2FreeTextItemWrapper<MessageItem> {

        public MessageItemWrapper(Kv2FreeTextItemBranding branding, MessageItem item) {
            super(branding, item);
        }

        @Override
        public String getLine() {
            // Replaces the base line so the error message reaches branding alongside the text.
            return branding.textAndErrorMessageToLine(element.getText(), element.getErrorMessage());
        }
    }
}
