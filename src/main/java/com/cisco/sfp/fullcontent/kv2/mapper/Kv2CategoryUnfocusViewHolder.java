/*
 * Shows the category text of a category item in a single TextView. The text is bound through the
 * supplied Binder on bind and released on unbind, with the base class called first in both.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

/**
 * view holder for unfocused category items
 *
 */
public class Kv2CategoryUnfocusViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final TextView category;

    /**
     * Constructor
     * @param view the view
     */
    public Kv2CategoryUnfocusViewHolder(View view) {
        super(view);
        // The cast assumes R.id.category is a TextView in the layout; any other view type raises a
        // ClassCastException here.
        this.category = (TextView) view.findViewById(R.id.category);
    }

    /**
     * This holder exposes no asset, focus or unfocus view, so all three getters return null.
     */
    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

    @Override
    public void bind(Binder binder, Kv2UxItem item) {
        super.bind(binder, item);
        binder.bind(this.category, item.getCategory());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(this.category);
    }


}
