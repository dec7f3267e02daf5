/*
 * Puts the value of getAssetContainer from a Kv2Asset16_9DimmedRenderer into the ImageView with id
 * assetContainer, which is resolved once in the constructor and then bound and unbound through the
 * Binder.
 */
package com.cisco.sfp.common.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2Asset16_9DimmedRenderer;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2Asset16_9DimmedRendererMapper extends AbstractMapper<Kv2Asset16_9DimmedRenderer> {
    public final ImageView assetContainer;

    public Kv2Asset16_9DimmedRendererMapper(final View view) {
        super(view);
        // The generic findViewById result is cast to ImageView on assignment, so a view of another
        // type under this id throws ClassCastException here.
        assetContainer = view.findViewById(R.id.assetContainer);
    }

    @Override
    public void bind(final Binder binder, final Kv2Asset16_9DimmedRenderer renderer) {
        binder.bind(assetContainer, renderer.getAssetContainer());
    }

    @Override
    public void unbind(final Binder binder) {
        binder.unbind(assetContainer);
    }
}
