/*
 * Holds the views of one label-with-poster cell and sends each bind and unbind on to three
 * renderer mappers: a dimmed 16:9 asset mapper inside the asset view, a poster focus mapper inside
 * the focus view, and a poster unfocus mapper on the unfocus view. The constructor looks up every
 * child once, so the view it gets must contain these ids. A missing asset or focus view leaves
 * null for the nested lookup and throws there. bind and unbind call the superclass first, then the
 * same three mappers in the same order.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9DimmedRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemPosterFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemPosterUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;

public class Kv2LabelWithPosterAssetViewHolder extends Kv2AbstractViewHolder<Kv2LabelAsset> {

    public final View asset;
    public final View focus;
    public final View frame;
    public final Kv2Asset16_9DimmedRendererMapper kv2Asset16_9DimmedRenderer;
    public final Kv2_16_9ItemPosterFocusRendererMapper kv2_16_9ItemPosterFocusRenderer;
    public final Kv2_16_9ItemPosterUnfocusRendererMapper kv2_16_9ItemPosterUnfocusRenderer;

    public Kv2LabelWithPosterAssetViewHolder(View view) {
        super(view);
        asset = view.findViewById(R.id.asset);
        kv2Asset16_9DimmedRenderer = new Kv2Asset16_9DimmedRendererMapper(asset.findViewById(R.id.include));
        focus = view.findViewById(R.id.focus);
        kv2_16_9ItemPosterFocusRenderer = new Kv2_16_9ItemPosterFocusRendererMapper(focus.findViewById(R.id.include));
        // frame is searched inside focus, not the root view, so focus must be found first.
        frame = focus.findViewById(R.id.frame);
        kv2_16_9ItemPosterUnfocusRenderer = new Kv2_16_9ItemPosterUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public final View getAsset() {
        return asset;
    }

    @Override
    public final View getFocus() {
        return focus;
    }

    @Override
    public final View getUnfocus() {
        // Returns the view held by the unfocus mapper rather than a field of this holder.
        return kv2_16_9ItemPosterUnfocusRenderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2LabelAsset model) {
        super.bind(binder, model);
        kv2Asset16_9DimmedRenderer.bind(binder, model);
        kv2_16_9ItemPosterFocusRenderer.bind(binder, model);
        kv2_16_9ItemPosterUnfocusRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2Asset16_9DimmedRenderer.unbind(binder);
        kv2_16_9ItemPosterFocusRenderer.unbind(binder);
        kv2_16_9ItemPosterUnfocusRenderer.unbind(binder);
    }
}
