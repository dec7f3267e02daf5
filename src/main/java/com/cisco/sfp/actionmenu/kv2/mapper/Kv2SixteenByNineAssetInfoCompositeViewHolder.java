/*
 * Shows a Kv2SixteenByNineAsset as an information panel beside a 16:9 image, created by
 * Kv2SixteenByNineAssetInfoCompositePresenter over the kv2_asset_info_16_9_composite layout. The
 * constructor builds both renderers on children of the root view: infos for the text and asset for
 * the image. bind and unbind run the base class step first, then the info renderer, then the image
 * renderer. Only an asset view is exposed, and the focus and unfocus getters return null.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ActionmenuInfo16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for
 * {@link Kv2SixteenByNineAsset}
 */
public class Kv2SixteenByNineAssetInfoCompositeViewHolder
        extends Kv2AbstractViewHolder<Kv2SixteenByNineAsset> {

    public final Kv2ActionmenuInfo16_9RendererMapper kv2ActionmenuInfo16_9Renderer;
    public final Kv2Asset16_9RendererMapper kv2Asset16_9Renderer;

    /**
     * Instantiates a new Kv2 sixteen by nine asset info composite view holder.
     * @param v The associated view.
     */
    public Kv2SixteenByNineAssetInfoCompositeViewHolder(View v) {
        super(v);
        // Both children are looked up from the root view, so each id must be present directly in
        // this item's layout tree.
        kv2ActionmenuInfo16_9Renderer = new Kv2ActionmenuInfo16_9RendererMapper(
                v.findViewById(R.id.infos));
        kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(
                v.findViewById(R.id.asset));
    }

    @Override
    public void bind(Binder binder, Kv2SixteenByNineAsset model) {
        super.bind(binder, model);
        // The info renderer binds before the image renderer, and unbind releases them in the same
        // order.
        kv2ActionmenuInfo16_9Renderer.bind(binder, model);
        kv2Asset16_9Renderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2ActionmenuInfo16_9Renderer.unbind(binder);
        kv2Asset16_9Renderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // The asset view is the image renderer's view, not the root view v, so only the image part
        // is handed out.
        return kv2Asset16_9Renderer.view;
    }

    @Override
    public final View getFocus() {
        // No focus view
        return null;
    }

    @Override
    public final View getUnfocus() {
        // No unfocus view
        return null;
    }
}
