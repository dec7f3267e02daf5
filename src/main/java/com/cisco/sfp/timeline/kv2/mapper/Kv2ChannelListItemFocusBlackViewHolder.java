/*
 * Focused channel-list item holder in black styling, made of three mappers over the number, logo
 * and channel-name containers of the item view. bind gives the same binder and item to the base
 * holder and then to each mapper. unbind follows that same order.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistLogoBlackRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNameFocusBlackRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistNumberBlackRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2ChannelListItemFocusBlackViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final
    Kv2ChannellistNumberBlackRendererMapper kv2ChannellistNumberBlackRenderer;
    public final
    Kv2ChannellistLogoBlackRendererMapper kv2ChannellistLogoBlackRenderer;
    public final
    Kv2ChannellistNameFocusBlackRendererMapper kv2ChannellistNameFocusBlackRenderer;

    /**
     * The name mapper is built on channelNameContainer rather than a parent id like the other two;
     * each lookup searches only itemView, and an absent id passes null to its mapper.
     */
    public Kv2ChannelListItemFocusBlackViewHolder (View itemView) {
        super(itemView);
        kv2ChannellistNumberBlackRenderer = new Kv2ChannellistNumberBlackRendererMapper(itemView.findViewById (R.id.numberParent));
        kv2ChannellistLogoBlackRenderer = new Kv2ChannellistLogoBlackRendererMapper(itemView.findViewById (R.id.logoParent));
        kv2ChannellistNameFocusBlackRenderer = new Kv2ChannellistNameFocusBlackRendererMapper(itemView.findViewById (R.id.channelNameContainer));
    }

    @Override
    public void bind (Binder binder, Kv2UxItem item) {
        super.bind (binder, item);
        kv2ChannellistNumberBlackRenderer.bind (binder, item);
        kv2ChannellistLogoBlackRenderer.bind (binder, item);
        kv2ChannellistNameFocusBlackRenderer.bind (binder, item);
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind (binder);
        kv2ChannellistNumberBlackRenderer.unbind (binder);
        kv2ChannellistLogoBlackRenderer.unbind (binder);
        kv2ChannellistNameFocusBlackRenderer.unbind (binder);
    }

    /**
     * None of the views is exposed: getAsset, getFocus and getUnfocus all return null and are
     * final.
     */
    @Override
    public final View getAsset () {
        return null;
    }

    @Override
    public final View getFocus () {
        return null;
    }

    @Override
    public final View getUnfocus () {
        return null;
    }

}
