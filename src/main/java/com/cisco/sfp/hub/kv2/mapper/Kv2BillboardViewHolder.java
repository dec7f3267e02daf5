/*
 * Shows one billboard asset by handing it to two renderer mappers. One is built on the include
 * view inside the asset container, and the other on the unfocus view. bind and unbind pass the
 * Binder to the base class first and then to both mappers in the same order. getUnfocus returns
 * the unfocus mapper's view, getAsset returns the asset container, and getFocus returns null.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2BillboardAsset;

public class Kv2BillboardViewHolder extends Kv2AbstractViewHolder<Kv2BillboardAsset> {
    public final View asset;
    public final Kv2Asset16_9RendererMapper kv2Asset16_9Renderer;
    public final View frame;
    public final Kv2_16_9TitleUnfocusRendererMapper kv2_16_9TitleUnfocusRenderer;

    /**
     * The first mapper and frame are found under asset, so the asset id has to resolve before
     * those lookups can run. The unfocus lookup starts again from root.
     */
    public Kv2BillboardViewHolder(View root) {
        super(root);
        asset = root.findViewById(R.id.asset);
        kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(asset.findViewById(R.id.include));
        frame = asset.findViewById(R.id.frame);
        kv2_16_9TitleUnfocusRenderer = new Kv2_16_9TitleUnfocusRendererMapper(root.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2BillboardAsset data) {
        super.bind(binder, data);
        kv2Asset16_9Renderer.bind(binder, data);
        kv2_16_9TitleUnfocusRenderer.bind(binder, data);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2Asset16_9Renderer.unbind(binder);
        kv2_16_9TitleUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        return asset;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return kv2_16_9TitleUnfocusRenderer.view;
    }
}
