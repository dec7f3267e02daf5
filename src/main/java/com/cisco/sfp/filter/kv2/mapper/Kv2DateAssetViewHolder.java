/*
 * Splits a date asset view into a focus subtree and an unfocus subtree. The focus renderer is
 * built on the include child inside the focus container. The unfocus side uses the alternate 16:9
 * renderer. Bind and unbind call the base class first and then both renderers, in the same order.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2_16_9ItemUnfocusAltRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2DateAsset;

public class Kv2DateAssetViewHolder extends Kv2AbstractViewHolder<Kv2DateAsset> {
	public final Kv2_16_9ItemFocusRendererMapper kv2_16_9ItemFocusRenderer;
    /**
     * The whole focus container, which getFocus returns instead of the focus renderer's inner
     * view.
     */
    public final View focus;
	public final View frame;
    public final Kv2_16_9ItemUnfocusAltRendererMapper kv2_16_9ItemUnfocusAltRenderer;
    
    public Kv2DateAssetViewHolder(View view) {
        super(view);
        
        // focus has to be looked up first, because the renderer and frame lookups below search
        // only inside it.
        focus = view.findViewById(R.id.focus);
        kv2_16_9ItemFocusRenderer = new Kv2_16_9ItemFocusRendererMapper(focus.findViewById(R.id.include));
        // frame is found within the focus container, not in the root view.
        frame = focus.findViewById(R.id.frame);

        kv2_16_9ItemUnfocusAltRenderer = new Kv2_16_9ItemUnfocusAltRendererMapper(view.findViewById(R.id.unfocus));
        
    }
    
    /**
     * The same asset goes to both renderers, so the focused and unfocused forms stay in step.
     */
    public void bind(Binder binder, Kv2DateAsset kv2LabelAsset) {
        super.bind(binder, kv2LabelAsset);

        kv2_16_9ItemFocusRenderer.bind(binder, kv2LabelAsset);

        kv2_16_9ItemUnfocusAltRenderer.bind(binder, kv2LabelAsset);
        
    }
    
    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2_16_9ItemFocusRenderer.unbind(binder);
        kv2_16_9ItemUnfocusAltRenderer.unbind(binder);
        
    }
    
    @Override
    public final View getAsset() {
        return null;
    }
    
    /**
     * Returns the outer focus container, while getUnfocus returns a renderer's view; the two sides
     * are exposed at different levels.
     */
    @Override
    public final View getFocus() {
        return focus;
    }
    
    @Override
    public final View getUnfocus() {
        return kv2_16_9ItemUnfocusAltRenderer.view;
    }
}
