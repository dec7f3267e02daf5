/*
 * Fills a metadata row from a Kv2MetadataAsset. The constructor finds the programTitle,
 * programInfo and programProgressBar views once and wraps each one in a renderer mapper. bind
 * passes the same binder and asset to the base class first, then to the title, info and progress
 * mappers in that order. unbind releases them in the same order.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2HubInfoFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2HubTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ProgressbarRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;

public class Kv2MetadataViewHolder extends Kv2AbstractViewHolder<Kv2MetadataAsset> {

    public final Kv2HubTitleFocusRendererMapper       kv2HubTitleFocusRenderer;
    public final Kv2HubInfoFocusRendererMapper        kv2HubInfoFocusRenderer;
    public final Kv2_16_9ProgressbarRendererMapper    kv2_16_9ProgressbarRenderer;

    /**
     * Lookups run only here, so repeated bind and unbind calls reuse the same three mappers
     * instead of searching the view tree again.
     */
    public Kv2MetadataViewHolder(View itemView) {
        super(itemView);
        kv2HubTitleFocusRenderer = new Kv2HubTitleFocusRendererMapper(itemView.findViewById(R.id.programTitle));
        kv2HubInfoFocusRenderer = new Kv2HubInfoFocusRendererMapper(itemView.findViewById(R.id.programInfo));
        kv2_16_9ProgressbarRenderer = new Kv2_16_9ProgressbarRendererMapper(itemView.findViewById(R.id.programProgressBar));
    }

    @Override
    public void bind(Binder binder, Kv2MetadataAsset value) {
        super.bind(binder, value);
        kv2HubTitleFocusRenderer.bind(binder, value);
        kv2HubInfoFocusRenderer.bind(binder, value);
        kv2_16_9ProgressbarRenderer.bind(binder, value);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2HubTitleFocusRenderer.unbind(binder);
        kv2HubInfoFocusRenderer.unbind(binder);
        kv2_16_9ProgressbarRenderer.unbind(binder);
    }

    /**
     * All three view getters are final and return null, so neither this holder nor any subclass
     * exposes an asset, focus or unfocus view.
     */
    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

}
