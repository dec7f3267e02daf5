/*
 * Holds the views of one related-asset metadata row and passes each bind and unbind to four
 * renderer mappers. Each mapper owns one sub-view found in the inflated layout: a logo container,
 * a channel name container, the program title and the program info. All four mappers are built
 * once in the constructor, so a reused holder keeps the same view lookups for every later asset
 * bound to it.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2AmTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannelNameRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoBlackRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineTimeFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2SixteenByNineMetadataLogoViewHolder extends Kv2AbstractViewHolder<Kv2RelatedAsset> {

    public final Kv2ChannellistLogoBlackRendererMapper kv2ChannellistLogoBlackRenderer;

    public final Kv2ChannelNameRendererMapper kv2ChannelNameRenderer;

    public final Kv2AmTitleFocusRendererMapper kv2AmTitleFocusRenderer;

    public final Kv2TimelineTimeFocusRendererMapper kv2TimelineTimeFocusRenderer;

    public Kv2SixteenByNineMetadataLogoViewHolder(View view) {
        super(view);
        // Each id is resolved only here, against the view the holder was built with, so the layout
        // inflated for this holder must contain all four ids.
        kv2ChannellistLogoBlackRenderer = new Kv2ChannellistLogoBlackRendererMapper(view.findViewById(R.id.notLogoContainer));
        kv2ChannelNameRenderer = new Kv2ChannelNameRendererMapper(view.findViewById(R.id.channelNameContainer));
        kv2AmTitleFocusRenderer = new Kv2AmTitleFocusRendererMapper(view.findViewById(R.id.programTitle));
        kv2TimelineTimeFocusRenderer = new Kv2TimelineTimeFocusRendererMapper(view.findViewById(R.id.programInfo));
    }

    /**
     * None of the three view accessors exposes a sub-view: focus, unfocus and asset all return
     * null.
     */
    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public void bind(Binder binder, Kv2RelatedAsset obj) {
        // The base class binds first, then the mappers in the order the constructor created them;
        // unbind keeps the same order.
        super.bind(binder, obj);
        this.kv2ChannellistLogoBlackRenderer.bind(binder, obj);
        this.kv2ChannelNameRenderer.bind(binder, obj);
        this.kv2AmTitleFocusRenderer.bind(binder, obj);
        this.kv2TimelineTimeFocusRenderer.bind(binder, obj);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2ChannellistLogoBlackRenderer.unbind(binder);
        this.kv2ChannelNameRenderer.unbind(binder);
        this.kv2AmTitleFocusRenderer.unbind(binder);
        this.kv2TimelineTimeFocusRenderer.unbind(binder);
    }
}
