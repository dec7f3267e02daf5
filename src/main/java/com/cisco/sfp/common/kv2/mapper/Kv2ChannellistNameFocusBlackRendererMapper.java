/*
 * Binds the channel value of a Kv2ChannellistNameFocusBlackRenderer to the TextView with id
 * channel, resolving the view once and passing it to the Binder on bind and again on unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistNameFocusBlackRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ChannellistNameFocusBlackRendererMapper extends AbstractMapper<Kv2ChannellistNameFocusBlackRenderer> {
    public final TextView channel;

    public Kv2ChannellistNameFocusBlackRendererMapper(final View view) {
        super(view);
        // findViewById returns null when the id is absent, and that null then reaches both Binder
        // calls.
        channel = view.findViewById(R.id.channel);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistNameFocusBlackRenderer renderer) {
        binder.bind(channel, renderer.getChannel());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(channel);
    }
}
