/*
 * Shows one hub item through a category focus renderer and a category unfocus renderer, each built
 * directly on the focus and unfocus views under the root. bind and unbind call the base class and
 * then both renderers, in that order. getFocus and getUnfocus return the renderers' own views, and
 * getAsset returns null.
 */
package com.cisco.sfp.hub.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2CategoryUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv2ItemViewHolder extends Kv2AbstractViewHolder<Kv2UxItem> {
    public final Kv2CategoryFocusRendererMapper kv2CategoryFocusRenderer;
    public final Kv2CategoryUnfocusRendererMapper kv2CategoryUnfocusRenderer;

    /**
     * Both views are looked up from root rather than from a nested container, so neither lookup
     * depends on the other succeeding.
     */
    public Kv2ItemViewHolder(View root) {
        super(root);
        kv2CategoryFocusRenderer = new Kv2CategoryFocusRendererMapper(root.findViewById(R.id.focus));
        kv2CategoryUnfocusRenderer = new Kv2CategoryUnfocusRendererMapper(root.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2UxItem data) {
        super.bind(binder, data);
        kv2CategoryFocusRenderer.bind(binder, data);
        kv2CategoryUnfocusRenderer.bind(binder, data);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2CategoryFocusRenderer.unbind(binder);
        kv2CategoryUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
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
