/*
 * Shows a 16:9 asset cell through two mappers, one on the include view inside the asset container
 * and one on the unfocus view. The getters expose the asset container and the unfocus mapper's
 * view to their callers, while getFocus returns null. bind and unbind call the base class first,
 * then the asset mapper, then the title mapper.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2SixteenByNineAsset;

public class Kv2SixteenByNineViewHolder extends Kv2AbstractViewHolder<Kv2SixteenByNineAsset> {

    public final View asset;
    public final View frame;
    public final Kv2Asset16_9RendererMapper kv2Asset16_9Renderer;
    public final Kv2_16_9TitleUnfocusRendererMapper kv2_16_9TitleUnfocusRenderer;

    public Kv2SixteenByNineViewHolder(View view) {
        super(view);
        asset = view.findViewById(R.id.asset);
        kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(asset.findViewById(R.id.include));
        // frame is searched inside asset, not the root view, and there is no focus view here to
        // hold it.
        frame = asset.findViewById(R.id.frame);
        kv2_16_9TitleUnfocusRenderer = new Kv2_16_9TitleUnfocusRendererMapper(view.findViewById(R.id.unfocus));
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

    @Override
    public void bind(Binder binder, Kv2SixteenByNineAsset model) {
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
}
