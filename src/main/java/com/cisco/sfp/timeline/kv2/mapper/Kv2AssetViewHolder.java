/*
 * Holds a 16:9 thumbnail asset row. It keeps the asset container, a thumbnail mapper and a frame
 * view found inside that container, and a title mapper for the unfocused state found in the item
 * view. bind and unbind pass the binder through the base holder and then the two mappers. The
 * frame is looked up but not bound here.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Asset16_9RendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2AssetViewHolder extends Kv2AbstractViewHolder<Kv2HasThumbnailAsset> {
    public final View
            asset;
    public final Kv2Asset16_9RendererMapper
            kv2Asset16_9Renderer;
    public final View
            frame;
    public final Kv2_16_9TitleUnfocusRendererMapper
            kv2_16_9TitleUnfocusRenderer;

    /**
     * The asset container is found first because the thumbnail and frame lookups search inside it,
     * not the whole item view; if R.id.asset is absent, the next lookup throws
     * NullPointerException.
     */
    public Kv2AssetViewHolder (View itemView) {
        super (itemView);
        this.asset = itemView.findViewById (R.id.asset);
        // thumbnail-renderer-engine
        this.kv2Asset16_9Renderer = new Kv2Asset16_9RendererMapper(asset.findViewById (R.id.include));
        // frame
        this.frame = asset.findViewById (R.id.frame);
        // unfocus
        this.kv2_16_9TitleUnfocusRenderer = new Kv2_16_9TitleUnfocusRendererMapper(itemView.findViewById (R.id.unfocus));
    }

    @Override
    public void bind (Binder binder, Kv2HasThumbnailAsset asset) {
        super.bind(binder, asset);
        kv2Asset16_9Renderer.bind(binder, asset);
        kv2_16_9TitleUnfocusRenderer.bind(binder, asset);
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind(binder);
        kv2Asset16_9Renderer.unbind(binder);
        kv2_16_9TitleUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset () {
        return asset;
    }

    @Override
    public final View getFocus () {
        return null;
    }

    @Override
    public final View getUnfocus () {
        return kv2_16_9TitleUnfocusRenderer.view;
    }
}
