/*
 * Holds the focused now-asset row as four mappers, each built around one parent view found in the
 * item view: category, title, time and progress bar. bind hands the same binder and asset first to
 * the base holder and then to each mapper in field order. unbind walks the same sequence, base
 * holder first, so adding a mapper means adding it to the constructor, bind and unbind alike.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistProgressbarFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistTimeFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2ChannellistTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineCategoryWhiteMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;

public class Kv2AssetFocusViewHolder extends Kv2AbstractViewHolder<Kv2NowAsset> {

    public final
    Kv2TimelineCategoryWhiteMapper kv2TimelineCategoryWhite;
    public final
    Kv2ChannellistTitleFocusRendererMapper kv2ChannellistTitleFocusRenderer;
    public final
    Kv2ChannellistTimeFocusRendererMapper kv2ChannellistTimeFocusRenderer;
    public final
    Kv2ChannellistProgressbarFocusRendererMapper kv2ChannellistProgressbarFocusRenderer;

    /**
     * Each findViewById searches only inside itemView, so the layout must hold all four parent
     * ids; a missing id hands null to that mapper's constructor.
     */
    public Kv2AssetFocusViewHolder (View itemView) {
        super (itemView);
        // category
        kv2TimelineCategoryWhite = new Kv2TimelineCategoryWhiteMapper(itemView.findViewById (R.id.categoryParent));
        // Channel list TITLE renderer
        kv2ChannellistTitleFocusRenderer = new Kv2ChannellistTitleFocusRendererMapper(itemView.findViewById (R.id.titleParent));
        // time renderer
        kv2ChannellistTimeFocusRenderer = new Kv2ChannellistTimeFocusRendererMapper(itemView.findViewById (R.id.timeParent));
        // progressBar renderer
        kv2ChannellistProgressbarFocusRenderer = new Kv2ChannellistProgressbarFocusRendererMapper(itemView.findViewById (R.id.progressBarParent));
    }

    /**
     * The base holder binds first, then each mapper in declaration order, all with the same binder
     * and asset.
     */
    @Override
    public void bind (Binder binder, Kv2NowAsset asset) {
        super.bind(binder, asset);
        kv2TimelineCategoryWhite.bind(binder, asset);
        kv2ChannellistTitleFocusRenderer.bind(binder, asset);
        kv2ChannellistTimeFocusRenderer.bind(binder, asset);
        kv2ChannellistProgressbarFocusRenderer.bind(binder, asset);
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind(binder);
        kv2TimelineCategoryWhite.unbind(binder);
        kv2ChannellistTitleFocusRenderer.unbind(binder);
        kv2ChannellistTimeFocusRenderer.unbind(binder);
        kv2ChannellistProgressbarFocusRenderer.unbind(binder);
    }

    /**
     * All three view accessors return null here, and because they are final they stay null in any
     * subclass; callers asking this holder for an asset, focus or unfocus view must handle null.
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
