package com.cisco.sfp.common.kv2;

import android.view.View;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.kv2.model.api.Kv2UxElement;

/**
 * Base Kv2 view holder for all the advanced views in Kv2.
 */
public abstract class Kv2AbstractViewHolder<E extends Kv2UxElement> extends AdvancedViewHolder<E> {

    /**
     * Subclasses must supply the focused, unfocused and asset views for this holder.
     */
    public Kv2AbstractViewHolder(View view) {
        super(view);
    }

    /* Returns highlighted state view */
    public abstract View getFocus();

    /* Returns unhighlighted state view */
    public abstract View getUnfocus();

    /* Returns asset view */
    public abstract View getAsset();
}
