/*
 * Binds a free-text asset through a single renderer built on the freetext_container child. Bind
 * and unbind call the base class before that renderer.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2FilterFreetextRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2FreeTextAsset;

public class Kv2FreeTextAssetViewHolder extends Kv2AbstractViewHolder<Kv2FreeTextAsset> {
	
	public final Kv2FilterFreetextRendererMapper kv2FilterFreetextRenderer;
	
	public Kv2FreeTextAssetViewHolder(View view) {
		super(view);
		
		// The layout must hold a freetext_container child; the renderer is built directly on that
		// lookup.
		kv2FilterFreetextRenderer = new Kv2FilterFreetextRendererMapper(view.findViewById(R.id.freetext_container));
 
	}

    @Override
    public void bind(Binder b, Kv2FreeTextAsset t) {
        super.bind(b, t);
        kv2FilterFreetextRenderer.bind(b, t);
    }
    
    @Override
    public void unbind(Binder b) {
        super.unbind(b);
        kv2FilterFreetextRenderer.unbind(b);
    }
    
    /**
     * The asset, focus and unfocus getters all return null, so this holder has no focus or unfocus
     * split.
     */
    @Override
    public final View getAsset() {
    	return null;
    }
    
    @Override
    public final View getFocus() {
    	return null;
    }
    
    @Override
    public final View getUnfocus() {
    	return null;
    }

}
