/*
 * Binds the message model's percent value to the percent text view, which is found once at
 * construction. unbind passes that same view back to the Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessagePercentRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MessagePercentRendererMapper extends AbstractMapper<Kv2MessagePercentRenderer> {
    public final TextView percent;

    public Kv2MessagePercentRendererMapper(View view) {
        super(view);
        // If the layout lacks R.id.percent, this field is null, and the Binder then receives null
        // from both bind and unbind.
        percent = (TextView) view.findViewById(R.id.percent);
    }

    @Override
    public void bind(Binder binder, Kv2MessagePercentRenderer model) {
        binder.bind(percent, model.getPercent());
    }

    @Override
    public void unbind(Binder binder) {
        binder.unbind(percent);
    }
}
