/*
 * Shows a Kv2RelatedSixteenByNineAsset as a 16:9 image with a title, created by
 * Kv2RelatedSixteenByNineAssetPresenter over the kv2_asset_16_9 layout. The constructor finds the
 * asset container first and then searches inside it for the image include and the frame. The title
 * renderer is built on the root's unfocus child instead. bind and unbind run the base class step,
 * then the image renderer, then the title renderer.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for
 * {@link Kv2RelatedSixteenByNineAsset}
 */
public class Kv2RelatedSixteenByNineAssetViewHolder
        extends Kv2AbstractViewHolder<Kv2RelatedSixteenByNineAsset> {

    public final Kv2Asset16_9RendererMapper kv2Asset16_9Renderer;
    public final Kv2_16_9TitleUnfocusRendererMapper kv2_16_9TitleUnfocusRenderer;

    /**
     * asset is the container returned by getAsset; frame is a child found within it.
     */
    public final View asset;
    public final View frame;

    /**
     * Instantiates a new Kv2 related sixteen by nine asset view holder.
     * @param v The associated view.
     */
    public Kv2RelatedSixteenByNineAssetViewHolder(View v) {
        super(v);

        // asset must be resolved first because the next two lookups search inside it; if the
        // layout lacks R.id.asset, the constructor throws a NullPointerException.
        asset = v.findViewById(R.id.asset);
        kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(asset.findViewById(R.id.include));
        frame = asset.findViewById(R.id.frame);
        // The title is looked up from the root view v, not from inside asset.
        kv2_16_9TitleUnfocusRenderer = new Kv2_16_9TitleUnfocusRendererMapper(v.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2RelatedSixteenByNineAsset model) {
        // The base class binds first, then the image and then the title; unbind follows the same
        // order.
        super.bind(binder, model);
        kv2Asset16_9Renderer.bind(binder, model);
        kv2_16_9TitleUnfocusRenderer.bind(binder, model);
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
        // No focus view
        return null;
    }

    @Override
    public final View getUnfocus() {
        // The unfocus view is the title renderer's view; no separate focus view exists.
        return kv2_16_9TitleUnfocusRenderer.view;
    }
}
