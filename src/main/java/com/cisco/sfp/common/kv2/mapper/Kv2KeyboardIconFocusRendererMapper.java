/*
 * Binds the focused keyboard key model's character to the character text view, which is found once
 * at construction. unbind passes that same view back to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2KeyboardIconFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2KeyboardIconFocusRendererMapper extends AbstractMapper<Kv2KeyboardIconFocusRenderer> {
    public final TextView character;

    public Kv2KeyboardIconFocusRendererMapper(View view) {
        super(view);
        // Kept final, so every bind and unbind acts on this one view without searching the view
        // tree again.
        character = (TextView) view.findViewById(R.id.character);
    }

    @Override
    public void bind(Binder binder, Kv2KeyboardIconFocusRenderer model) {
        binder.bind(character, model.getCharacter());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(character);
    }
}
