/*
 * Binds the unfocused keyboard key model's value to a text view whose id, characterUnfocus,
 * differs from the focused mapper's character id. It is looked up once and passed to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconUnfocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2KeyboardIconUnfocusRendererMapper extends AbstractMapper<Kv2KeyboardIconUnfocusRenderer> {
    public final TextView characterUnfocus;

    public Kv2KeyboardIconUnfocusRendererMapper(View view) {
        super(view);
        // The layout must define R.id.characterUnfocus; without it this field is null and the
        // Binder receives null.
        characterUnfocus = (TextView) view.findViewById(R.id.characterUnfocus);
    }

    @Override
    public void bind(Binder binder, Kv2KeyboardIconUnfocusRenderer model) {
        binder.bind(characterUnfocus, model.getCharacterUnfocus());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(characterUnfocus);
    }
}
