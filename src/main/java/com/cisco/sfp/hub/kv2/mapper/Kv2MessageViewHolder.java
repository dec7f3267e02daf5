/*
 * Shows the message text of a label asset in a single TextView. The text is bound after the base
 * class binds and released after the base class unbinds.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;

public class Kv2MessageViewHolder extends Kv2AbstractViewHolder<Kv2LabelAsset> {
    public final TextView message;

    public Kv2MessageViewHolder(View root) {
        super(root);
        message = (TextView)root.findViewById(R.id.message);
    }

    @Override
    public void bind(Binder binder, Kv2LabelAsset data) {
        super.bind(binder, data);
        binder.bind(message, data.getMessage());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(message);
    }

    /**
     * All three view getters return null, so callers get no asset, focus or unfocus view from this
     * holder.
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
