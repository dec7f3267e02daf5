/*
 * Shows a Kv2UxItem through two sub-renderers, one built on the layout's focus child and one on
 * its unfocus child; Kv2ItemPresenter creates this holder for the kv2_category layout. Both
 * renderers are created once in the constructor and reused on every bind. bind and unbind each run
 * the base class step first, then the focus renderer, then the unfocus renderer. getFocus and
 * getUnfocus expose the two renderers' views, while no asset view exists.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for {@link Kv2UxItem}
 */
public class Kv2ItemViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final Kv2CategoryFocusRendererMapper kv2CategoryFocusRenderer;
    public final Kv2CategoryUnfocusRendererMapper kv2CategoryUnfocusRenderer;

    /**
     * Instantiates a new Kv2 item view holder.
     * @param v The associated view.
     */
    public Kv2ItemViewHolder(View v) {
        super(v);
        // Each renderer receives the child found by its id, so the layout handed to this holder
        // must contain both a focus and an unfocus view.
        kv2CategoryFocusRenderer = new Kv2CategoryFocusRendererMapper(
                v.findViewById(R.id.focus));
        kv2CategoryUnfocusRenderer = new Kv2CategoryUnfocusRendererMapper(
                v.findViewById(R.id.unfocus));
    }


    @Override
    public void bind(Binder binder, Kv2UxItem model) {
        // The base class binds before the renderers, and unbind below keeps the same order.
        super.bind(binder, model);
        kv2CategoryFocusRenderer.bind(binder, model);
        kv2CategoryUnfocusRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2CategoryFocusRenderer.unbind(binder);
        kv2CategoryUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // No asset view
        return null;
    }

    @Override
    public final View getFocus() {
        return kv2CategoryFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return kv2CategoryUnfocusRenderer.view;
    }
}
