/*
 * Binds the lineUnfocus value of a Kv2_16_9ItemUnfocusAltRenderer to a text view. Unlike the other
 * 16_9 item mappers, it looks up R.id.lineUnfocus rather than R.id.line.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2_16_9ItemUnfocusAltRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2_16_9ItemUnfocusAltRendererMapper extends AbstractMapper<Kv2_16_9ItemUnfocusAltRenderer> {

    public final TextView lineUnfocus;

    public Kv2_16_9ItemUnfocusAltRendererMapper(View view) {
        super(view);
        // The layout used with this mapper must supply a view with id lineUnfocus. Otherwise the
        // field stays null, and null is passed to the Binder.
        lineUnfocus = view.findViewById(R.id.lineUnfocus);
    }

    @Override
    public void bind(Binder binder, Kv2_16_9ItemUnfocusAltRenderer binding) {
        binder.bind(this.lineUnfocus, binding.getLineUnfocus());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.lineUnfocus);
    }
}
