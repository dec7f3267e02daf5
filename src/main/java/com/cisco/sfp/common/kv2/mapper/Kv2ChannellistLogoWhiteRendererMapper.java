/*
 * Fills the ImageView with id logo from the getLogo value of a Kv2ChannellistLogoWhiteRenderer;
 * the view is resolved once, bound with the value on bind, and released on unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2ChannellistLogoWhiteRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ChannellistLogoWhiteRendererMapper extends AbstractMapper<Kv2ChannellistLogoWhiteRenderer> {
    public final ImageView logo;

    public Kv2ChannellistLogoWhiteRendererMapper(final View view) {
        super(view);
        // Because the field is final, later changes to the layout are not seen; the mapper keeps
        // whichever view is found here.
        logo = view.findViewById(R.id.logo);
    }

    @Override
    public void bind(final Binder binder, final Kv2ChannellistLogoWhiteRenderer renderer) {
        binder.bind(logo, renderer.getLogo());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(logo);
    }
}
