/*
 * Binds a related asset into the title and program info sub-views of a metadata row through two
 * renderer mappers, both created once from the inflated view. It uses the same title and time
 * mappers and ids as the logo metadata holder, but has no logo or channel name mappers.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2AmTitleFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineTimeFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2SixteenByNineMetadataViewHolder extends Kv2AbstractViewHolder<Kv2RelatedAsset> {

    public final Kv2AmTitleFocusRendererMapper kv2AmTitleFocusRenderer;

    public final Kv2TimelineTimeFocusRendererMapper kv2TimelineTimeFocusRenderer;

    public Kv2SixteenByNineMetadataViewHolder(View view) {
        super(view);
        kv2AmTitleFocusRenderer = new Kv2AmTitleFocusRendererMapper(view.findViewById(R.id.programTitle));
        kv2TimelineTimeFocusRenderer = new Kv2TimelineTimeFocusRendererMapper(view.findViewById(R.id.programInfo));
    }

    /**
     * All three view accessors return null, so this holder exposes no focus, unfocus or asset
     * view.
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
        // In both bind and unbind the base class runs before the title mapper, and the title
        // mapper runs before the time mapper.
        super.bind(binder, obj);
        this.kv2AmTitleFocusRenderer.bind(binder, obj);
        this.kv2TimelineTimeFocusRenderer.bind(binder, obj);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2AmTitleFocusRenderer.unbind(binder);
        this.kv2TimelineTimeFocusRenderer.unbind(binder);
    }
}
