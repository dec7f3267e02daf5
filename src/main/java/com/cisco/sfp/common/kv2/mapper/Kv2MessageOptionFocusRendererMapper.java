/*
 * Writes a focus renderer's text into a TextView looked up once when the mapper is built. unbind
 * clears that same view through the Binder that is passed in.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageOptionFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MessageOptionFocusRendererMapper extends AbstractMapper<Kv2MessageOptionFocusRenderer> {

    public final TextView text;

    public Kv2MessageOptionFocusRendererMapper(View view) {
        super(view);
        // Looked up once so that bind and unbind act on the same view; findViewById gives null if
        // the layout has no R.id.text view.
        text = view.findViewById(R.id.text);
    }

    @Override
    public void bind(Binder binder, Kv2MessageOptionFocusRenderer binding) {
        binder.bind(this.text, binding.getText());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.text);
    }
}
