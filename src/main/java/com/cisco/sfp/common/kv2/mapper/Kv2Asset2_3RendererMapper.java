/*
 * Links the getAssetContainer value of a Kv2Asset2_3Renderer to the ImageView with id
 * assetContainer; the view is resolved once, then handed to the Binder on bind and released on
 * unbind.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset2_3Renderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2Asset2_3RendererMapper extends AbstractMapper<Kv2Asset2_3Renderer> {
    public final ImageView assetContainer;

    public Kv2Asset2_3RendererMapper(final View view) {
        super(view);
        // The result is cast to ImageView on assignment, so a different view type under this id
        // fails here with ClassCastException.
        assetContainer = view.findViewById(R.id.assetContainer);
    }

    @Override
    public void bind(final Binder binder, final Kv2Asset2_3Renderer renderer) {
        binder.bind(assetContainer, renderer.getAssetContainer());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(assetContainer);
    }
}
