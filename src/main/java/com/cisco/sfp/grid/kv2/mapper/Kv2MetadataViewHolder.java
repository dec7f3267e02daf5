/*
 * Binds a service asset's metadata into two child views: the programTitle child through a title
 * focus renderer mapper, and the programInfo child through a timeline time mapper. bind and unbind
 * forward to the base holder first, then to each mapper in the same order.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2FcTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineTimeFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;

public class Kv2MetadataViewHolder extends Kv2AbstractViewHolder<Kv2ServiceAsset> {

    public final Kv2FcTitleFocusRendererMapper kv2FcTitleFocusRenderer;

    public final Kv2TimelineTimeFocusRendererMapper kv2TimelineTimeFocusRenderer;

    public Kv2MetadataViewHolder(View view) {
        super(view);
        this.kv2FcTitleFocusRenderer = new Kv2FcTitleFocusRendererMapper(view.findViewById(R.id.programTitle));
        this.kv2TimelineTimeFocusRenderer = new Kv2TimelineTimeFocusRendererMapper(view.findViewById(R.id.programInfo));
    }

    @Override
    public void bind(Binder binder, Kv2ServiceAsset kv2ServiceAsset) {
        super.bind(binder, kv2ServiceAsset);
        this.kv2FcTitleFocusRenderer.bind(binder, kv2ServiceAsset);
        this.kv2TimelineTimeFocusRenderer.bind(binder, kv2ServiceAsset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2FcTitleFocusRenderer.unbind(binder);
        this.kv2TimelineTimeFocusRenderer.unbind(binder);
    }

    /**
     * All three view getters return null and are final, so this holder gives no asset, focus or
     * unfocus view to anything that queries it, and subclasses cannot change that.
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
