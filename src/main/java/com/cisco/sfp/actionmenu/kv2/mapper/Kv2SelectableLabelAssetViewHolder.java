/*
 * Shows a Kv2SelectableLabelAsset in focused and unfocused forms, created by
 * Kv2SelectableLabelAssetPresenter over the kv2_link_16_9 layout. The focused renderer is built on
 * the include child found inside the focus container, and the unfocused renderer on the root's
 * unfocus child. bind and unbind run the base class step first, then the focused renderer, then
 * the unfocused one. getFocus returns the whole focus container, and there is no asset view.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for
 * {@link Kv2SelectableLabelAsset}
 */
public class Kv2SelectableLabelAssetViewHolder
        extends Kv2AbstractViewHolder<Kv2SelectableLabelAsset> {

    public final Kv2_16_9ItemFocusRendererMapper kv2_16_9ItemFocusRenderer;
    public final Kv2_16_9ItemUnfocusRendererMapper kv2_16_9ItemUnfocusRenderer;

    /**
     * focus is the container returned by getFocus; frame is a child found within it.
     */
    public final View focus;
    public final View frame;

    /**
     * Instantiates a new Kv2 selectable label asset view holder.
     * @param v The associated view.
     */
    public Kv2SelectableLabelAssetViewHolder(View v) {
        super(v);

        // focus must be found first because include and frame are searched inside it; if the
        // layout lacks R.id.focus, a NullPointerException is thrown here.
        focus = v.findViewById(R.id.focus);
        kv2_16_9ItemFocusRenderer = new Kv2_16_9ItemFocusRendererMapper(focus.findViewById(R.id.include));
        frame = focus.findViewById(R.id.frame);
        // The unfocused renderer is found from the root view v, not from inside focus.
        kv2_16_9ItemUnfocusRenderer = new Kv2_16_9ItemUnfocusRendererMapper(v.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2SelectableLabelAsset model) {
        super.bind(binder, model);
        // The focused renderer binds before the unfocused one, and unbind below uses the same
        // order.
        kv2_16_9ItemFocusRenderer.bind(binder, model);
        kv2_16_9ItemUnfocusRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2_16_9ItemFocusRenderer.unbind(binder);
        kv2_16_9ItemUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // This item has no asset view
        return null;
    }

    @Override
    public final View getFocus() {
        // Returns the outer focus container rather than the focused renderer's include view, so
        // frame is part of what is returned.
        return focus;
    }

    @Override
    public final View getUnfocus() {
        return kv2_16_9ItemUnfocusRenderer.view;
    }
}
