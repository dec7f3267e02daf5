package com.cisco.sfp.message.model.impl.item;

import android.content.Context;

import com.cisco.sfp.message.model.api.item.Item;

/**
 * Base {@link com.cisco.sfp.message.model.api.item.Item} implementation
 */
@SuppressWarnings("WeakerAccess")
public class ItemImpl extends com.cisco.sfp.common.model.impl.ItemImpl implements Item {

    /**
     * Title displayed
     */
    protected String title;
    /**
     * Text displayed
     */
    protected String text;
    /**
     * Context of the item
     */
    protected transient Context context;
    /**
     * ResId of title
     */
    protected int titleResId;
    /**
     * ResId of text
     */
    protected int textResId;
    /**
     * Timeout of this item
     */
    protected Integer timeout;

    @Override
    public String getText() {
        // A literal text wins over the resource; the resource is used only with a context and a
        // non-zero resId, else null.
        return (text != null) ? text : (context != null && textResId != 0) ? context.getString(textResId) : null;
    }

    /**
     * Set the resId of this text
     *
     * @param ctx   the context to set
     * @param resId the resId to set
     */
    public void setTextResId(Context ctx, int resId) {
        // Text and title share this one context, so this call also replaces the context used to
        // resolve titleResId.
        this.context = ctx;
        this.textResId = resId;
    }

    /**
     * Set the text of this item
     *
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Integer getTimeout() {
        // May be null when no timeout has been set.
        return timeout;
    }

    /**
     * Set timeout value of this item
     *
     * @param timeout the timeout to set
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    @Override
    public String getTitle() {
        // Same order as getText: the literal title first, then the resource, else null.
        return (title != null) ? title : (context != null && titleResId != 0) ? context.getString(titleResId) : null;
    }

    /**
     * Set the resId of this title
     *
     * @param ctx    the context to set
     * @param resoId the resId to set
     */
    public void setTitleResId(Context ctx, int resoId) {
        // Replaces the context shared with text resolution.
        this.context = ctx;
        this.titleResId = resoId;
    }

    /**
     * Set the title of this item
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
