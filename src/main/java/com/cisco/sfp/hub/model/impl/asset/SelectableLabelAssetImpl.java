/*
 * Label asset with text and a selection flag. The text comes from a literal string or from a
 * string resource resolved through the stored Context when it is read.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.hub.model.api.asset.SelectableLabelAsset;

public class SelectableLabelAssetImpl extends AssetImpl implements SelectableLabelAsset {

    protected transient Context context;
    protected String  text;
    protected int     textResId;
    /**
     * Null means the flag was never set, which is distinct from false; setSelected stores the
     * value as given.
     */
    protected Boolean selected;

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getText() {
        // Example: with text null, a context set and textResId nonzero, the result is
        // context.getString(textResId); with a null context the result is null.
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
