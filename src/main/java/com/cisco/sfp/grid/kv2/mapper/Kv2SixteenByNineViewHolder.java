/*
 * Binds a service asset into a 16:9 tile made of an asset container and an unfocus title area. The
 * asset renderer mapper works on the include child of the asset container, and the title mapper
 * works on the unfocus child of the root. bind and unbind go to the base holder first, then to
 * both mappers.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;

public class Kv2SixteenByNineViewHolder extends Kv2AbstractViewHolder<Kv2ServiceAsset> {

    public final Kv2Asset16_9RendererMapper kv2Asset16_9Renderer;

    public final Kv2_16_9TitleUnfocusRendererMapper kv2_16_9TitleUnfocusRenderer;

    public final View asset;

    public final View frame;


    public Kv2SixteenByNineViewHolder(View view) {
        super(view);
        // The asset child must exist, because include and frame are looked up inside it rather
        // than in the root view. A layout without it fails with a NullPointerException here.
        this.asset = view.findViewById(R.id.asset);
        this.kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(this.asset.findViewById(R.id.include));

        this.frame = this.asset.findViewById(R.id.frame);
        this.kv2_16_9TitleUnfocusRenderer = new Kv2_16_9TitleUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2ServiceAsset kv2ServiceAsset) {
        super.bind(binder, kv2ServiceAsset);
        this.kv2Asset16_9Renderer.bind(binder, kv2ServiceAsset);
        this.kv2_16_9TitleUnfocusRenderer.bind(binder, kv2ServiceAsset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2Asset16_9Renderer.unbind(binder);
        this.kv2_16_9TitleUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        return this.asset;
    }

    /**
     * getAsset returns the asset container and getUnfocus returns the title mapper's view, while
     * getFocus returns null.
     */
    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return this.kv2_16_9TitleUnfocusRenderer.view;
    }
}
