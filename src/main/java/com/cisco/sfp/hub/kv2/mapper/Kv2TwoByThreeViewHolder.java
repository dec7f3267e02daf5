/*
 * Binds a Kv2TwoByThreeAsset to a 2:3 tile. The constructor finds the asset container, builds the
 * picture mapper from its include child and the unfocused-title mapper from the unfocus view. bind
 * and unbind go to the base class first, then to the picture and title mappers. getAsset returns
 * the container, getUnfocus returns the title mapper's view, and getFocus returns null.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset2_3RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_2_3TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreeViewHolder extends Kv2AbstractViewHolder<Kv2TwoByThreeAsset> {

    public final View                                   asset;
    public final Kv2Asset2_3RendererMapper              kv2Asset2_3Renderer;
    public final View                                   frame;
    public final Kv2_2_3TitleUnfocusRendererMapper      kv2_2_3TitleUnfocusRenderer;

    public Kv2TwoByThreeViewHolder(View itemView) {
        super(itemView);

        // include and frame are looked up within asset, not the item view, so this lookup has to
        // come first.
        asset = itemView.findViewById(R.id.asset);
        kv2Asset2_3Renderer = new Kv2Asset2_3RendererMapper(asset.findViewById(R.id.include));
        frame = asset.findViewById(R.id.frame);
        kv2_2_3TitleUnfocusRenderer = new Kv2_2_3TitleUnfocusRendererMapper(itemView.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2TwoByThreeAsset value) {
        super.bind(binder, value);
        kv2Asset2_3Renderer.bind(binder, value);
        kv2_2_3TitleUnfocusRenderer.bind(binder, value);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2Asset2_3Renderer.unbind(binder);
        kv2_2_3TitleUnfocusRenderer.unbind(binder);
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
        // Hands out the mapper's own view field rather than doing a fresh lookup.
        return kv2_2_3TitleUnfocusRenderer.view;
    }
}
