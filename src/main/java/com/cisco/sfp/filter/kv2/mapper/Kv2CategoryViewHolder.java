/*
 * Wraps a category view in two renderers, one on its focus child and one on its unfocus child.
 * Bind and unbind call the base class first and then both renderers. The focus and unfocus getters
 * expose those two children, and no asset view is offered.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2CategoryViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final Kv2CategoryFocusRendererMapper kv2CategoryFocusRenderer;
    public final Kv2CategoryUnfocusRendererMapper kv2CategoryUnfocusRenderer;
    
    /**
     * The view must contain children with the ids focus and unfocus. Each renderer is built
     * directly on the result of findViewById.
     */
    public Kv2CategoryViewHolder(View view) {
        super(view);
        kv2CategoryFocusRenderer = new Kv2CategoryFocusRendererMapper(view.findViewById(R.id.focus));
        kv2CategoryUnfocusRenderer = new Kv2CategoryUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }
    
    /**
     * Both renderers receive the same item on every bind, so the focused and unfocused forms
     * always show the same entry.
     */
    public void bind(Binder binder, Kv2UxItem kv2UxItem) {
        super.bind(binder, kv2UxItem);
        kv2CategoryFocusRenderer.bind(binder, kv2UxItem);
        kv2CategoryUnfocusRenderer.bind(binder, kv2UxItem);
    }
    
    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2CategoryFocusRenderer.unbind(binder);
        kv2CategoryUnfocusRenderer.unbind(binder);        
    }
    
    /**
     * Category entries expose no asset view.
     */
    @Override
    public final View getAsset() {
        return null;
    }
    
    /**
     * Returns the focus renderer's own view, which is the child found by the focus id.
     */
    @Override
    public final View getFocus() {
        return kv2CategoryFocusRenderer.view;
    }
    
    @Override
    public final View getUnfocus() {
        return kv2CategoryUnfocusRenderer.view;
    }
}
