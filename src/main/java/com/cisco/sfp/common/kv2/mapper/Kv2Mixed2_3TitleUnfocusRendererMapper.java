/*
 * Maps the line value of a Kv2Mixed2_3TitleUnfocusRenderer onto the text view with id line, using
 * the Binder given to bind and unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2Mixed2_3TitleUnfocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2Mixed2_3TitleUnfocusRendererMapper extends AbstractMapper<Kv2Mixed2_3TitleUnfocusRenderer> {

    public final TextView line;

    public Kv2Mixed2_3TitleUnfocusRendererMapper(View view) {
        super(view);
        // Looked up only at construction. A layout without R.id.line leaves this field null, and
        // that null is passed to the Binder.
        line = view.findViewById(R.id.line);
    }

    @Override
    public void bind(Binder binder, Kv2Mixed2_3TitleUnfocusRenderer binding) {
        binder.bind(this.line, binding.getLine());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.line);
    }
}
