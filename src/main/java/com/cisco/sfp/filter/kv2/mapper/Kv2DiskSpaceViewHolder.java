/*
 * Fills a disk-space view from a label asset through two renderers, a progress bar and an info
 * block, each built on its own child view. Bind and unbind call the base class first and then both
 * renderers. All three view getters return null, so this holder offers no separate asset, focus or
 * unfocus view.
 */
package com.cisco.sfp.filter.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2DiskSpaceInfoRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2DiskSpaceProgressbarRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;

public class Kv2DiskSpaceViewHolder extends Kv2AbstractViewHolder<Kv2LabelAsset> {
    public final Kv2DiskSpaceProgressbarRendererMapper kv2DiskSpaceProgressbarRenderer;
    public final Kv2DiskSpaceInfoRendererMapper kv2DiskSpaceInfoRenderer;
    
    
	public Kv2DiskSpaceViewHolder(View view) {
		super(view);
		
        // Both child ids must exist in the disk-space layout, because each renderer is built
        // directly on the lookup result.
        kv2DiskSpaceProgressbarRenderer = new Kv2DiskSpaceProgressbarRendererMapper(view.findViewById(R.id.kv2_disk_space_progressbar_renderer));
        kv2DiskSpaceInfoRenderer = new Kv2DiskSpaceInfoRendererMapper(view.findViewById(R.id.kv2_disk_space_info_renderer));
	}

    /**
     * Both renderers get the same asset, so the bar and the info text describe the same entry.
     */
    public void bind(Binder binder, Kv2LabelAsset kv2LabelAsset) {
        super.bind(binder, kv2LabelAsset);
        kv2DiskSpaceProgressbarRenderer.bind(binder, kv2LabelAsset);
        kv2DiskSpaceInfoRenderer.bind(binder, kv2LabelAsset);
 
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        kv2DiskSpaceProgressbarRenderer.unbind(binder);
        kv2DiskSpaceInfoRenderer.unbind(binder);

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
