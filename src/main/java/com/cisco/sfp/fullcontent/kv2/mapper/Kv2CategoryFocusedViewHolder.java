/*
 * Holds the focused and unfocused renderings of a category item in one layout and drives both from
 * the same item. The constructor finds the focus subtree and the unfocus view and wraps each in a
 * renderer mapper. bind and unbind call the base class first and then both mappers, so every part
 * gets the same Binder.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

/**
 * view holder for focused category items
 *
 */
public class Kv2CategoryFocusedViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {

    public final View focus;
    public final View frame;
    public final Kv2_16_9ItemFocusRendererMapper kv2_16_9ItemFocusRenderer;
    public final Kv2_16_9ItemUnfocusRendererMapper kv2_16_9ItemUnfocusRenderer;

    /**
     * Constructor
     * @param view the view
     */
    public Kv2CategoryFocusedViewHolder(View view) {
        super(view);
        // The layout must contain R.id.focus, because the next two lookups search inside it; if it
        // is missing, they fail with a NullPointerException.
        this.focus = view.findViewById(R.id.focus);
        this.kv2_16_9ItemFocusRenderer = new Kv2_16_9ItemFocusRendererMapper(this.focus.findViewById(R.id.include));
        this.frame = this.focus.findViewById(R.id.frame);
        this.kv2_16_9ItemUnfocusRenderer = new Kv2_16_9ItemUnfocusRendererMapper(view.findViewById(R.id.unfocus));

    }

    /**
     * No separate asset view is exposed here, so null is returned.
     */
    @Override
    public final View getAsset() {
        return null;
    }

    @Override
    public final View getFocus() {
        return this.focus;
    }

    @Override
    public final View getUnfocus() {
        // Returns the view held by the unfocus mapper rather than a field of this holder.
        return this.kv2_16_9ItemUnfocusRenderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2UxItem item) {
        super.bind(binder, item);
        this.kv2_16_9ItemFocusRenderer.bind(binder, item);
        this.kv2_16_9ItemUnfocusRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        this.kv2_16_9ItemFocusRenderer.unbind(binder);
        this.kv2_16_9ItemUnfocusRenderer.unbind(binder);
    }


}
