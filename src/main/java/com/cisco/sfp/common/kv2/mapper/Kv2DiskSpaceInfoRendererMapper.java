/*
 * Writes a disk-space renderer's message into a TextView looked up once when the mapper is built.
 * unbind clears that view through the Binder that is passed in.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2DiskSpaceInfoRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2DiskSpaceInfoRendererMapper extends AbstractMapper<Kv2DiskSpaceInfoRenderer> {
    public final TextView message;

    public Kv2DiskSpaceInfoRendererMapper(final View view) {
        super(view);
        // Looked up once here so that bind and unbind reuse the same view; findViewById gives null
        // when the layout has no R.id.message view.
        message = view.findViewById(R.id.message);
    }

    @Override
    public void bind(final Binder binder, final Kv2DiskSpaceInfoRenderer renderer) {
        binder.bind(message, renderer.getMessage());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(message);
    }
}
