/*
 * Holds one icon key view and splits it into a focused icon renderer and an unfocused icon
 * renderer, found under the focus and unfocus ids. bind and unbind reach the base class first and
 * then both renderers. getFocus and getUnfocus return the renderers' views.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardIconFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2KeyboardIconUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

public class Kv2IconSelectableViewHolder extends Kv2AbstractViewHolder<Kv2CharAsset> {

    public final Kv2KeyboardIconFocusRendererMapper kv2KeyboardIconFocusRenderer;

    public final Kv2KeyboardIconUnfocusRendererMapper kv2KeyboardIconUnfocusRenderer;

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    public Kv2IconSelectableViewHolder(View assetView) {
        super(assetView);
        // The layout must contain R.id.focus and R.id.unfocus. For a missing id, findViewById
        // returns null and the mapper receives it.
        kv2KeyboardIconFocusRenderer = new Kv2KeyboardIconFocusRendererMapper(assetView.findViewById(R.id.focus));
        kv2KeyboardIconUnfocusRenderer = new Kv2KeyboardIconUnfocusRendererMapper(assetView.findViewById(R.id.unfocus));
    }

    //--------------------------------------------------------------------------------
    // Overrides Kv2AbstractViewHolder.
    //--------------------------------------------------------------------------------

    @Override
    public void bind(Binder binder, Kv2CharAsset asset) {
        super.bind(binder, asset);
        // Both renderers are bound to the same asset after the base class.
        kv2KeyboardIconFocusRenderer.bind(binder, asset);
        kv2KeyboardIconUnfocusRenderer.bind(binder, asset);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2KeyboardIconFocusRenderer.unbind(binder);
        kv2KeyboardIconUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        // Returns null because this holder has no separate asset view, only focus and unfocus
        // views.
        return null;
    }

    @Override
    public final View getFocus() {
        return kv2KeyboardIconFocusRenderer.view;
    }

    @Override
    public final View getUnfocus() {
        return kv2KeyboardIconUnfocusRenderer.view;
    }

}
