package com.cisco.sfp.message.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.message.model.api.asset.SelectableLabelAsset;

/**
 * {@link com.cisco.sfp.message.model.api.asset.SelectableLabelAsset} implementation
 */
@SuppressWarnings("WeakerAccess")
public class SelectableLabelAssetImpl extends AssetImpl implements SelectableLabelAsset {

    /**
     * Is text selected
     */
    protected Boolean selected;
    /**
     * Text displayed
     */
    protected String text;
    /**
     * Context of the asset
     */
    protected transient Context context;
    /**
     * ResId of text
     */
    protected int textResId;

    @Override
    public Boolean isSelected() {
        // Null until setSelected is called, so unboxing the result without a check can throw.
        return selected;
    }

    /**
     * Set the state of the text
     *
     * @param selected is text selected
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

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
        // The context is transient, so it is skipped by Java serialization; after deserialization
        // only a literal text can be returned.
        this.context = ctx;
        this.textResId = resId;
    }

    /**
     * Set the text of this asset
     *
     * @param title the text to set
     */
    public void setText(String title) {
        // A non-null text here hides any resource set by setTextResId.
        this.text = title;
    }
}
