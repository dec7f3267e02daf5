/*
 * Ties the text view with id line in a layout to the line value of a Kv2MessageRenderer, using the
 * Binder passed to each call.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MessageRendererMapper extends AbstractMapper<Kv2MessageRenderer> {

    public final TextView line;

    public Kv2MessageRendererMapper(View view) {
        super(view);
        // Resolved only once in the constructor, so bind and unbind always act on the same view.
        line = view.findViewById(R.id.line);
    }

    @Override
    public void bind(Binder binder, Kv2MessageRenderer binding) {
        binder.bind(this.line, binding.getLine());
    }

    @Override
    public void unbind(Binder binder) {
        // Releases the one view that bind attached, so any view added to bind needs a matching
        // call here.
        binder.unbind(this.line);
    }
}
