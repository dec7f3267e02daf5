/*
 * Binds the hub model's info value to a custom linear layout rather than a text view. The layout
 * is found once at construction, and bind and unbind pass it to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2HubInfoFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;

public class Kv2HubInfoFocusRendererMapper extends AbstractMapper<Kv2HubInfoFocusRenderer> {
    /**
     * Declared as ExtendedLinearLayout, so the Binder overload called in bind and unbind is chosen
     * from this static type at compile time.
     */
    public final ExtendedLinearLayout info;

    public Kv2HubInfoFocusRendererMapper(View view) {
        super(view);
        info = (ExtendedLinearLayout) view.findViewById(R.id.info);
    }

    @Override
    public void bind(Binder binder, Kv2HubInfoFocusRenderer model) {
        binder.bind(info, model.getInfo());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(info);
    }
}
