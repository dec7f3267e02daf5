/*
 * Binds a two-by-three asset into a composite row made of an info block and an asset block. Each
 * block is driven by its own renderer mapper, built once from the inflated view. Bind and unbind
 * call the base class first, then the info mapper, then the asset mapper.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ActionmenuInfo2_3RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset2_3RendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2TwoByThreeAssetInfoCompositeViewHolder extends Kv2AbstractViewHolder<Kv2TwoByThreeAsset> {

    public final Kv2ActionmenuInfo2_3RendererMapper kv2ActionmenuInfo2_3Renderer;

    public final Kv2Asset2_3RendererMapper kv2Asset2_3Renderer;

    public Kv2TwoByThreeAssetInfoCompositeViewHolder(View view) {
        super(view);
        kv2ActionmenuInfo2_3Renderer = new Kv2ActionmenuInfo2_3RendererMapper(view.findViewById(R.id.infos));
        kv2Asset2_3Renderer = new Kv2Asset2_3RendererMapper(view.findViewById(R.id.asset));
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

    /**
     * Focus and unfocus return null, but this accessor returns the asset mapper's own view, so the
     * asset block is the only sub-view the holder exposes.
     */
    @Override
    public final View getAsset() {
        return this.kv2Asset2_3Renderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2TwoByThreeAsset obj) {
        super.bind(binder, obj);
        this.kv2ActionmenuInfo2_3Renderer.bind(binder, obj);
        this.kv2Asset2_3Renderer.bind(binder, obj);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2ActionmenuInfo2_3Renderer.unbind(binder);
        this.kv2Asset2_3Renderer.unbind(binder);
    }
}
