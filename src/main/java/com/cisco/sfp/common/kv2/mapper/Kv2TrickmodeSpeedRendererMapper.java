/*
 * Shows the speed value of a Kv2TrickmodeSpeedRenderer in the layout's speed text view through the
 * Binder given to bind, and releases it in unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2TrickmodeSpeedRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2TrickmodeSpeedRendererMapper extends AbstractMapper<Kv2TrickmodeSpeedRenderer> {

    public final TextView speed;

    public Kv2TrickmodeSpeedRendererMapper(View view) {
        super(view);
        // Resolved once. If the layout has no R.id.speed, the field is null, and that null is
        // passed to both Binder calls.
        speed = view.findViewById(R.id.speed);
    }

    @Override
    public void bind(Binder binder, Kv2TrickmodeSpeedRenderer binding) {
        binder.bind(this.speed, binding.getSpeed());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(this.speed);
    }
}
