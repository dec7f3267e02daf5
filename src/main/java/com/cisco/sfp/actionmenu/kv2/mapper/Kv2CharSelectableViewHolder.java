/*
 * Holds one numpad key view and splits it into a focused renderer and an unfocused renderer, found
 * under the focus and unfocus ids. bind and unbind call the base class first and then both
 * renderers. getFocus and getUnfocus return the renderers' views.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardNumpadFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardNumpadUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2CharSelectableViewHolder extends Kv2AbstractViewHolder<Kv2CharAsset> {

    public final Kv2KeyboardNumpadFocusRendererMapper kv2KeyboardNumpadFocusRenderer;

    public final Kv2KeyboardNumpadUnfocusRendererMapper kv2KeyboardNumpadUnfocusRenderer;

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    public Kv2CharSelectableViewHolder(View assetView) {
        super(assetView);
        // The layout given must contain R.id.focus and R.id.unfocus. findViewById returns null for
        // a missing id, and that null is what the mapper receives.
        kv2KeyboardNumpadFocusRenderer = new Kv2KeyboardNumpadFocusRendererMapper(assetView.findViewById(R.id.focus));
        kv2KeyboardNumpadUnfocusRenderer = new Kv2KeyboardNumpadUnfocusRendererMapper(assetView.findViewById(R.id.unfocus));
    }

    //--------------------------------------------------------------------------------
    // Overrides Kv2AbstractViewHolder.
    //--------------------------------------------------------------------------------

    @Override
    public void bind(Binder binder, Kv2CharAsset asset) {
        super.bind(binder, asset);
        // Both renderers are bound to the same asset as the base class.
        kv2KeyboardNumpadFocusRenderer.bind(binder, asset);
        kv2KeyboardNumpadUnfocusRenderer.bind(binder, asset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Unbinding follows the same order as binding: the base class first, then the focus
        // renderer, then the unfocus renderer.
        kv2KeyboardNumpadFocusRenderer.unbind(binder);
        kv2KeyboardNumpadUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // Returns null because this holder exposes no separate asset view, only the focus and
        // unfocus views.
        return null;
    }

    @Override
    public final View getFocus() {
        return kv2KeyboardNumpadFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return kv2KeyboardNumpadUnfocusRenderer.view;
    }

}
