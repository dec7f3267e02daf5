/*
 * Shows a 2:3 asset cell with the same structure as the 16:9 holder but with the 2:3 asset and
 * title mappers. The asset mapper sits on the include view inside the asset container, and the
 * title mapper sits on the unfocus view. getAsset returns the container, getUnfocus returns the
 * title mapper's view, and getFocus returns null. bind and unbind call the base class, then the
 * asset mapper, then the title mapper.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset2_3RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_2_3TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreeViewHolder extends Kv2AbstractViewHolder<Kv2TwoByThreeAsset> {

    public final View asset;
    public final View frame;
    public final Kv2Asset2_3RendererMapper kv2Asset2_3Renderer;
    public final Kv2_2_3TitleUnfocusRendererMapper kv2_2_3TitleUnfocusRenderer;

    public Kv2TwoByThreeViewHolder(View view) {
        super(view);
        // The two lookups after this one search inside asset, so it must be assigned before them.
        asset = view.findViewById(R.id.asset);
        kv2Asset2_3Renderer = new Kv2Asset2_3RendererMapper(asset.findViewById(R.id.include));
        frame = asset.findViewById(R.id.frame);
        kv2_2_3TitleUnfocusRenderer = new Kv2_2_3TitleUnfocusRendererMapper(view.findViewById(R.id.unfocus));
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
        return kv2_2_3TitleUnfocusRenderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2TwoByThreeAsset model) {
        super.bind(binder, model);
        kv2Asset2_3Renderer.bind(binder, model);
        kv2_2_3TitleUnfocusRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2Asset2_3Renderer.unbind(binder);
        kv2_2_3TitleUnfocusRenderer.unbind(binder);
    }
}
