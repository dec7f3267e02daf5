/*
 * Stores an item's text either as a literal string or as a string resource id that is resolved
 * through a Context on every read.
 */
package com.cisco.sfp.actionmenu.model.impl.item;

import android.content.Context;

import com.cisco.sfp.actionmenu.model.api.item.Item;

/**
 * Item implementation supporting a text.
 */
public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements Item {

    protected String text;
    protected int textResId;
    protected transient Context context;

    @Override
    public String getText() {
        // The literal wins. With setTextResId(ctx, id) then setText("A"), this returns "A". If
        // there is no literal and the id is 0 or the context is null, it returns null.
        return text != null ? text
                : context != null && textResId != 0 ? context.getString(textResId) : null;
    }

    public void setTextResId(Context context, int textResId) {
        this.context = context;
        this.textResId = textResId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
