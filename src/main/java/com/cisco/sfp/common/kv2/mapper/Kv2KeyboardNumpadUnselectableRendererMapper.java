/*
 * Binds the unselectable numpad key model's alphaNumUnselectable value to the text view with that
 * id. The view is looked up once, and bind and unbind pass it to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadUnselectableRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2KeyboardNumpadUnselectableRendererMapper extends AbstractMapper<Kv2KeyboardNumpadUnselectableRenderer> {
    public final TextView alphaNumUnselectable;

    public Kv2KeyboardNumpadUnselectableRendererMapper(View view) {
        super(view);
        // A missing id leaves this field null, and bind and unbind then pass null to the Binder.
        alphaNumUnselectable = (TextView) view.findViewById(R.id.alphaNumUnselectable);
    }

    @Override
    public void bind(Binder binder, Kv2KeyboardNumpadUnselectableRenderer model) {
        binder.bind(alphaNumUnselectable, model.getAlphaNumUnselectable());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(alphaNumUnselectable);
    }
}
