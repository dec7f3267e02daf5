/*
 * Binds the focused numpad key model's character to the character text view, which is found once
 * in the constructor. bind and unbind pass that view to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardNumpadFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2KeyboardNumpadFocusRendererMapper extends AbstractMapper<Kv2KeyboardNumpadFocusRenderer> {
    public final TextView character;

    public Kv2KeyboardNumpadFocusRendererMapper(View view) {
        super(view);
        // Searched from the root view passed in, so the first view with id character in that
        // subtree is the one used.
        character = (TextView) view.findViewById(R.id.character);
    }

    @Override
    public void bind(Binder binder, Kv2KeyboardNumpadFocusRenderer model) {
        binder.bind(character, model.getCharacter());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(character);
    }
}
