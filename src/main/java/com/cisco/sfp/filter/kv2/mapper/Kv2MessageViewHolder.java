/*
 * Binds the message text of a label asset into one TextView through the Binder, calling the base
 * class first on both bind and unbind before the message view is set or released.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;

public class Kv2MessageViewHolder extends Kv2AbstractViewHolder<Kv2LabelAsset> {
    public final TextView message;

    public Kv2MessageViewHolder(View view) {
        super(view);
        message = view.findViewById(R.id.message);
    }

    @Override
    public void bind(Binder binder, Kv2LabelAsset model) {
        super.bind(binder, model);
        binder.bind(message, model.getMessage());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(message);
    }

    /**
     * This holder has no asset, focus or unfocus view, so all three getters return null and their
     * callers must accept null.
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
}
