/*
 * Shows a non-label asset's program title, info and progress by delegating to three renderer
 * mappers, each created once on its child view when the holder is built. bind and unbind run the
 * base class first and then the mappers in a fixed order: title, info, progress. The getters all
 * return null, giving callers no asset, focus or unfocus view.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2HubInfoFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2HubTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ProgressbarRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2NonLabelAsset;

public class Kv2SixteenByNineMetadataViewHolder extends Kv2AbstractViewHolder<Kv2NonLabelAsset> {

    public final Kv2HubTitleFocusRendererMapper kv2HubTitleFocusRenderer;
    public final Kv2HubInfoFocusRendererMapper kv2HubInfoFocusRenderer;
    public final Kv2_16_9ProgressbarRendererMapper kv2_16_9ProgressbarRenderer;

    public Kv2SixteenByNineMetadataViewHolder(View view) {
        super(view);
        // Each lookup searches the root view passed in, so the programTitle, programInfo and
        // programProgressBar ids must all be inside it for the mappers to get their views.
        kv2HubTitleFocusRenderer = new Kv2HubTitleFocusRendererMapper(view.findViewById(R.id.programTitle));
        kv2HubInfoFocusRenderer = new Kv2HubInfoFocusRendererMapper(view.findViewById(R.id.programInfo));
        kv2_16_9ProgressbarRenderer = new Kv2_16_9ProgressbarRendererMapper(view.findViewById(R.id.programProgressBar));
    }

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

    @Override
    public void bind(Binder binder, Kv2NonLabelAsset model) {
        super.bind(binder, model);
        kv2HubTitleFocusRenderer.bind(binder, model);
        kv2HubInfoFocusRenderer.bind(binder, model);
        kv2_16_9ProgressbarRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2HubTitleFocusRenderer.unbind(binder);
        kv2HubInfoFocusRenderer.unbind(binder);
        kv2_16_9ProgressbarRenderer.unbind(binder);
    }
}
