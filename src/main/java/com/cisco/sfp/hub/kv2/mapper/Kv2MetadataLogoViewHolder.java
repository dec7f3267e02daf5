/*
 * Shows a metadata asset through five renderer mappers, each built on its own view found directly
 * under the item view: logo, channel name, program title, program info and progress bar. bind
 * hands the Binder and the same asset to the base class and then to each mapper in declaration
 * order. unbind releases them in that same order. All three view getters return null.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannelNameRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoBlackRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2HubInfoFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2HubTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ProgressbarRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;

public class Kv2MetadataLogoViewHolder extends Kv2AbstractViewHolder<Kv2MetadataAsset> {
    public final Kv2ChannellistLogoBlackRendererMapper kv2ChannellistLogoBlackRenderer;
    public final Kv2ChannelNameRendererMapper kv2ChannelNameRenderer;
    public final Kv2HubTitleFocusRendererMapper kv2HubTitleFocusRenderer;
    public final Kv2HubInfoFocusRendererMapper kv2HubInfoFocusRenderer;
    public final Kv2_16_9ProgressbarRendererMapper kv2_16_9ProgressbarRenderer;

    /**
     * The logo mapper is built on the notLogoContainer view and the other four on the channel
     * name, title, info and progress bar views. Each lookup starts from itemView, so none depends
     * on another.
     */
    public Kv2MetadataLogoViewHolder(View itemView) {
        super(itemView);
        kv2ChannellistLogoBlackRenderer = new Kv2ChannellistLogoBlackRendererMapper(itemView.findViewById(R.id.notLogoContainer));
        kv2ChannelNameRenderer = new Kv2ChannelNameRendererMapper(itemView.findViewById(R.id.channelNameContainer));
        kv2HubTitleFocusRenderer = new Kv2HubTitleFocusRendererMapper(itemView.findViewById(R.id.programTitle));
        kv2HubInfoFocusRenderer = new Kv2HubInfoFocusRendererMapper(itemView.findViewById(R.id.programInfo));
        kv2_16_9ProgressbarRenderer = new Kv2_16_9ProgressbarRendererMapper(itemView.findViewById(R.id.programProgressBar));
    }

    /**
     * Each mapper receives the whole asset rather than a chosen field.
     */
    @Override
    public void bind(Binder binder, Kv2MetadataAsset data) {
        super.bind(binder, data);
        kv2ChannellistLogoBlackRenderer.bind(binder, data);
        kv2ChannelNameRenderer.bind(binder, data);
        kv2HubTitleFocusRenderer.bind(binder, data);
        kv2HubInfoFocusRenderer.bind(binder, data);
        kv2_16_9ProgressbarRenderer.bind(binder, data);
    }

    /**
     * These calls mirror bind one for one, so a mapper added to bind needs a matching unbind call
     * here.
     */
    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2ChannellistLogoBlackRenderer.unbind(binder);
        kv2ChannelNameRenderer.unbind(binder);
        kv2HubTitleFocusRenderer.unbind(binder);
        kv2HubInfoFocusRenderer.unbind(binder);
        kv2_16_9ProgressbarRenderer.unbind(binder);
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
}
