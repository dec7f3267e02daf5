package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for {@link Kv2PinCodeItem}
 */
public class Kv2PinCodeRendererViewHolder extends Kv2AbstractViewHolder<Kv2PinCodeItem> {

    public final TextView pin;

    /**
     * Instantiates a new Kv2 pin code renderer view holder.
     * @param v The associated view.
     */
    public Kv2PinCodeRendererViewHolder(View v) {
        super(v);
        // The cast throws ClassCastException if R.id.pin is not a TextView. A missing id gives
        // null here and only fails when bound.
        pin = (TextView) v.findViewById(R.id.pin);
    }

    @Override
    public void bind(Binder binder, Kv2PinCodeItem model) {
        super.bind(binder, model);
        // The base class is bound first, then the pin text from the model. Unbind keeps the same
        // order.
        binder.bind(pin, model.getPin());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(pin);
    }

    @Override
    public final View getAsset() {
        // No asset view
        return null;
    }

    @Override
    public final View getFocus() {
        // No focus view
        return null;
    }

    @Override
    public final View getUnfocus() {
        // No unfocus view
        return null;
    }
}
