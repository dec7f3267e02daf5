/*
 * Item with display text, given either literally or as a string resource resolved through a stored
 * Context.
 */
package com.cisco.sfp.hub.model.impl.item;

import android.content.Context;

import com.cisco.sfp.hub.model.api.item.ItemWithTitle;

public class ItemWithTitleImpl extends ItemImpl implements ItemWithTitle {

    protected transient Context context;
    protected String text;
    protected int textResId;

    @Override
    public String getText() {
        // Literal text wins. Otherwise a context and a nonzero resId are both needed, or the
        // result is null.
        return text != null ? text : context != null && textResId != 0 ? context.getString(textResId) : null;
    }

    public void setTextResId(Context context, int resId) {
        this.context = context;
        textResId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
