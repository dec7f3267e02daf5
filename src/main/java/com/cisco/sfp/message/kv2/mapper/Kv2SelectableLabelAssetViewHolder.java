/*
 * View holder for a single option asset. It binds the asset to two mappers, one wrapping the child
 * view with the focus id and one wrapping the child view with the unfocus id. Both views are
 * filled from the same asset, and the holder exposes them through getFocus and getUnfocus. Bind
 * and unbind run the base step first, then the focus mapper, then the unfocus mapper.
 */
package com.cisco.sfp.message.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageOptionFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2MessageOptionUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;

public class Kv2SelectableLabelAssetViewHolder extends Kv2AbstractViewHolder<Kv2SelectableLabelAsset> {
    public final Kv2MessageOptionFocusRendererMapper kv2MessageOptionFocusRenderer;
    public final Kv2MessageOptionUnfocusRendererMapper kv2MessageOptionUnfocusRenderer;

    public Kv2SelectableLabelAssetViewHolder(View itemView) {
        super(itemView);
        // Both mappers are created once per holder and wrap two different child views of the same
        // option layout.
        kv2MessageOptionFocusRenderer = new Kv2MessageOptionFocusRendererMapper(itemView.findViewById(R.id.focus));
        kv2MessageOptionUnfocusRenderer = new Kv2MessageOptionUnfocusRendererMapper(itemView.findViewById(R.id.unfocus));


    }

    @Override
    public void bind(Binder binder, Kv2SelectableLabelAsset data) {
        super.bind(binder, data);
        // Both views are filled from the same asset at each bind.
        kv2MessageOptionFocusRenderer.bind(binder, data);
        kv2MessageOptionUnfocusRenderer.bind(binder, data);


    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2MessageOptionFocusRenderer.unbind(binder);
        kv2MessageOptionUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getFocus() {
        // Unlike the other message holders here, this one returns real views: the focus mapper's
        // view here and the unfocus mapper's view below.
        return kv2MessageOptionFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return kv2MessageOptionUnfocusRenderer.view;
    }

    @Override
    public final View getAsset() {
        // No separate asset view is exposed; this final override always returns null.
        return null;
    }


}
