/*
 * Binds the category value of a Kv2CategoryUnfocusRenderer to the TextView with id category, which
 * is looked up directly in the root view, not inside a marquee container as in the focused
 * category mapper.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2CategoryUnfocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2CategoryUnfocusRendererMapper extends AbstractMapper<Kv2CategoryUnfocusRenderer> {
    public final TextView category;

    public Kv2CategoryUnfocusRendererMapper(final View view) {
        super(view);
        category = view.findViewById(R.id.category);
    }

    @Override
    public void bind(final Binder binder, final Kv2CategoryUnfocusRenderer renderer) {
        // The Binder receives the same view here that unbind later releases.
        binder.bind(category, renderer.getCategory());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(category);
    }
}
