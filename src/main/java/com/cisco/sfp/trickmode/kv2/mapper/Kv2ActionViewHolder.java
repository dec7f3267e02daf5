/*
 * Binds a Kv2UxAsset to a cell with a focused and an unfocused keyboard-icon view, each wrapped in
 * a renderer mapper. bind and unbind run the base class first and then both mappers. The focus and
 * unfocus getters return the mappers' views, and there is no separate asset view.
 */
package com.cisco.sfp.trickmode.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardIconFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardIconUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;

/**
 * Cell produced by Kv2ActionPresenter
 */
public class Kv2ActionViewHolder extends Kv2AbstractViewHolder<Kv2UxAsset> {

    public final Kv2KeyboardIconFocusRendererMapper kv2KeyboardIconFocusRenderer;
    public final Kv2KeyboardIconUnfocusRendererMapper kv2KeyboardIconUnfocusRenderer;

    public Kv2ActionViewHolder(View view) {
        super(view);
        // findViewById returns null when the cell view lacks the focus or unfocus id, and that
        // null is passed to the mapper.
        kv2KeyboardIconFocusRenderer = new Kv2KeyboardIconFocusRendererMapper(view.findViewById(R.id.focus));
        kv2KeyboardIconUnfocusRenderer = new Kv2KeyboardIconUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2UxAsset item) {
        super.bind(binder, item);
        kv2KeyboardIconFocusRenderer.bind(binder, item);
        kv2KeyboardIconUnfocusRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2KeyboardIconFocusRenderer.unbind(binder);
        kv2KeyboardIconUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // Null: this cell has no asset view of its own.
        return null;
    }

    @Override
    public final View getFocus() {
        return kv2KeyboardIconFocusRenderer.view;
    }

    @Override
    public final View getUnfocus()
    {
        return kv2KeyboardIconUnfocusRenderer.view;
    }
}
