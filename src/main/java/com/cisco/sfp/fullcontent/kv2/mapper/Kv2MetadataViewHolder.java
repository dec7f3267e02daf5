/*
 * Fills the metadata layout of a Kv2NonLabelAsset with two renderer mappers, one over the program
 * title view and one over the program info view. bind runs the base class and then the title and
 * time mappers with the same Binder and item, and unbind releases them in the same order.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2FcTimeFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2FcTitleFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2NonLabelAsset;

/**
 * view holder for asset metadata
 *
 */
public class Kv2MetadataViewHolder extends Kv2AbstractViewHolder<Kv2NonLabelAsset> {

    public final Kv2FcTitleFocusRendererMapper kv2FcTitleFocusRenderer;
    public final Kv2FcTimeFocusRendererMapper kv2FcTimeFocusRenderer;

    /**
     * constructor
     * @param view the view
     */
    public Kv2MetadataViewHolder(View view) {
        super(view);
        // Only the programTitle and programInfo ids are looked up; unlike the logo holder, this
        // one has no channel logo or channel name mapper.
        this.kv2FcTitleFocusRenderer = new Kv2FcTitleFocusRendererMapper(view.findViewById(R.id.programTitle));
        this.kv2FcTimeFocusRenderer = new Kv2FcTimeFocusRendererMapper(view.findViewById(R.id.programInfo));
    }

    /**
     * No asset, focus or unfocus view is exposed, so null is returned.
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

    @Override
    public void bind(Binder binder, Kv2NonLabelAsset item) {
        super.bind(binder, item);
        this.kv2FcTitleFocusRenderer.bind(binder, item);
        this.kv2FcTimeFocusRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2FcTitleFocusRenderer.unbind(binder);
        this.kv2FcTimeFocusRenderer.unbind(binder);
    }


}
