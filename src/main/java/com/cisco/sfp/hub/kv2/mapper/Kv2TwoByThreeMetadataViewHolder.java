/*
 * Binds the title of a Kv2TwoByThreeAsset in a metadata layout. The constructor wraps the
 * programTitle view in one title-focus mapper. bind and unbind call the base class first and then
 * that mapper.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2HubTitleFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2TwoByThreeMetadataViewHolder extends Kv2AbstractViewHolder<Kv2TwoByThreeAsset> {

    public final Kv2HubTitleFocusRendererMapper kv2HubTitleFocusRenderer;

    public Kv2TwoByThreeMetadataViewHolder(View itemView) {
        super(itemView);
        kv2HubTitleFocusRenderer = new Kv2HubTitleFocusRendererMapper(itemView.findViewById(R.id.programTitle));
    }

    @Override
    public void bind(Binder binder, Kv2TwoByThreeAsset value) {
        super.bind(binder, value);
        kv2HubTitleFocusRenderer.bind(binder, value);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2HubTitleFocusRenderer.unbind(binder);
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
