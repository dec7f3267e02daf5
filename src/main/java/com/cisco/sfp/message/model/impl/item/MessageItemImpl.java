package com.cisco.sfp.message.model.impl.item;

import android.content.Context;

import com.cisco.sfp.message.model.api.item.MessageItem;

/**
 * {@link com.cisco.sfp.message.model.api.item.MessageItem} implementation
 */
@SuppressWarnings("WeakerAccess")
public class MessageItemImpl extends ItemImpl implements MessageItem {

    /**
     * Error message
     */
    protected String errorMessage;
    /**
     * Context of the item
     */
    protected transient Context context;
    /**
     * ResId of error message
     */
    protected int errorMessageResId;

    @Override
    public String getErrorMessage() {
        // Resolves with the context field of this class, which is set only by setErrorMessageResId
        // and not by the title or text setters.
        return (errorMessage != null) ? errorMessage : (context != null && errorMessageResId != 0) ? context.getString(errorMessageResId) : null;
    }

    /**
     * Set the resId of this error message
     *
     * @param ctx   the context to set
     * @param resId the resId to set
     */
    public void setErrorMessageResId(Context ctx, int resId) {
        // Stored transient, so a deserialized item can return only a literal error message.
        this.context = ctx;
        this.errorMessageResId = resId;
    }

    /**
     * Set the error message of this item
     *
     * @param errorMessage the error message to set
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
