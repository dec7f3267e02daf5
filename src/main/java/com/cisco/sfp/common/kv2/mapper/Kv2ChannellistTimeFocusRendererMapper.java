/*
 * Binds the time value of a Kv2ChannellistTimeFocusRenderer to the ExtendedLinearLayout with id
 * time, which is looked up once in the constructor and then routed through the Binder on bind and
 * unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistTimeFocusRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ExtendedLinearLayout;

public class Kv2ChannellistTimeFocusRendererMapper extends AbstractMapper<Kv2ChannellistTimeFocusRenderer> {
    public final ExtendedLinearLayout time;

    public Kv2ChannellistTimeFocusRendererMapper(final View view) {
        super(view);
        // The result is cast to ExtendedLinearLayout on assignment, so the layout must use that
        // view class under this id.
        time = view.findViewById(R.id.time);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistTimeFocusRenderer renderer) {
        binder.bind(time, renderer.getTime());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(time);
    }
}
