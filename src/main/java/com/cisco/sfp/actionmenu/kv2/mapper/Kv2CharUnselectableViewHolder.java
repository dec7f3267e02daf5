/*
 * Holds one unselectable numpad key view. The focus id gets the normal focus renderer, while the
 * unfocus id gets an unselectable renderer in place of the usual unfocus one. bind and unbind call
 * the base class first and then both renderers. getFocus and getUnfocus return the two renderers'
 * views.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardNumpadFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardNumpadUnselectableRendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2CharUnselectableViewHolder extends Kv2AbstractViewHolder<Kv2CharAsset> {

    public final Kv2KeyboardNumpadFocusRendererMapper kv2KeyboardNumpadFocusRenderer;

    /**
     * Sits under R.id.unfocus, so getUnfocus returns this renderer's view.
     */
    public final Kv2KeyboardNumpadUnselectableRendererMapper kv2KeyboardNumpadUnselectableRenderer;

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    public Kv2CharUnselectableViewHolder(View assetView) {
        super(assetView);
        kv2KeyboardNumpadFocusRenderer = new Kv2KeyboardNumpadFocusRendererMapper(assetView.findViewById(R.id.focus));
        // The layout must contain both ids. findViewById returns null for a missing id, and the
        // mapper is then given null.
        kv2KeyboardNumpadUnselectableRenderer = new Kv2KeyboardNumpadUnselectableRendererMapper(assetView.findViewById(R.id.unfocus));
    }

    //--------------------------------------------------------------------------------
    // Overrides Kv2AbstractViewHolder.
    //--------------------------------------------------------------------------------

    @Override
    public void bind(Binder binder, Kv2CharAsset asset) {
        super.bind(binder, asset);
        // Both renderers receive the same asset after the base class has bound it.
        kv2KeyboardNumpadFocusRenderer.bind(binder, asset);
        kv2KeyboardNumpadUnselectableRenderer.bind(binder, asset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2KeyboardNumpadFocusRenderer.unbind(binder);
        kv2KeyboardNumpadUnselectableRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // Returns null because this holder has no separate asset view.
        return null;
    }

    @Override
    public final View getFocus() {
        return kv2KeyboardNumpadFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return kv2KeyboardNumpadUnselectableRenderer.view;
    }

}
