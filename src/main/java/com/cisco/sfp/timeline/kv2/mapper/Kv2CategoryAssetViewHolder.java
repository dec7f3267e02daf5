/*
 * Category row holder with two black-styled mappers, one built on the layout's focus view and one
 * on its unfocus view. Both receive the same asset on bind. Both are released on unbind after the
 * base holder.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineCategoryFocusBlackRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineCategoryUnfocusBlackRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;

public class Kv2CategoryAssetViewHolder extends Kv2AbstractViewHolder<Kv2CategoryAsset> {
    public final Kv2TimelineCategoryFocusBlackRendererMapper
            kv2TimelineCategoryFocusBlackRenderer;
    public final Kv2TimelineCategoryUnfocusBlackRendererMapper
            kv2TimelineCategoryUnfocusBlackRenderer;

    /**
     * Both ids must exist in the layout, since each lookup searches only itemView.
     */
    public Kv2CategoryAssetViewHolder (View itemView) {
        super (itemView);
        kv2TimelineCategoryFocusBlackRenderer = new Kv2TimelineCategoryFocusBlackRendererMapper(itemView.findViewById (R.id.focus));
        kv2TimelineCategoryUnfocusBlackRenderer = new Kv2TimelineCategoryUnfocusBlackRendererMapper(itemView.findViewById (R.id.unfocus));
    }

    @Override
    public void bind (Binder binder, Kv2CategoryAsset asset) {
        super.bind(binder, asset);
        kv2TimelineCategoryFocusBlackRenderer.bind(binder, asset);
        kv2TimelineCategoryUnfocusBlackRenderer.bind(binder, asset);
    }

    @Override
    public void unbind (Binder binder) {
        super.unbind(binder);
        kv2TimelineCategoryFocusBlackRenderer.unbind(binder);
        kv2TimelineCategoryUnfocusBlackRenderer.unbind(binder);
    }

    /**
     * getAsset is always null, while getFocus and getUnfocus return the view field of the matching
     * mapper.
     */
    @Override
    public final View getAsset () {
        return null;
    }

    @Override
    public final View getFocus () {
        return kv2TimelineCategoryFocusBlackRenderer.view;
    }

    @Override
    public final View getUnfocus () {
        return kv2TimelineCategoryUnfocusBlackRenderer.view;
    }
}
