/*
 * Binds the logo value of a Kv2ChannellistLogoBlackRenderer to the ImageView with id logo, which
 * is looked up once in the constructor and then passed to the Binder on bind and unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoBlackRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ChannellistLogoBlackRendererMapper extends AbstractMapper<Kv2ChannellistLogoBlackRenderer> {
    public final ImageView logo;

    public Kv2ChannellistLogoBlackRendererMapper(final View view) {
        super(view);
        // The lookup result is cast to ImageView on assignment, so another view type under the
        // logo id throws ClassCastException.
        logo = view.findViewById(R.id.logo);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistLogoBlackRenderer renderer) {
        binder.bind(logo, renderer.getLogo());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(logo);
    }
}
