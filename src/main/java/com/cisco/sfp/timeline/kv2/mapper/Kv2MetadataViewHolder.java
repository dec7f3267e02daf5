/*
 * Shows a thumbnail asset's title and time by passing the asset to two renderer mappers. The
 * mappers wrap the programTitle and programInfo views that the constructor finds. bind and unbind
 * run the base class first, then the title mapper, then the time mapper.
 */
package com.cisco.sfp.timeline.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineTimeFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2TimelineTitleFocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2MetadataViewHolder extends Kv2AbstractViewHolder<Kv2HasThumbnailAsset> {

    public final Kv2TimelineTitleFocusRendererMapper kv2TimelineTitleFocusRenderer;
    public final Kv2TimelineTimeFocusRendererMapper kv2TimelineTimeFocusRenderer;

    public Kv2MetadataViewHolder(final View view) {
        super( view );

        // If the layout has no programTitle id, findViewById returns null and the mapper is built
        // around null.
        kv2TimelineTitleFocusRenderer = new Kv2TimelineTitleFocusRendererMapper( view
                .findViewById(R.id.programTitle) );

        kv2TimelineTimeFocusRenderer = new Kv2TimelineTimeFocusRendererMapper(  view
                .findViewById(R.id.programInfo) );
    }

    /**
     * The asset meets both the title and the time renderer contracts through Kv2HasThumbnailAsset,
     * so one object feeds both mappers.
     */
    @Override
    public void bind(final Binder binder, final Kv2HasThumbnailAsset asset) {
        super.bind(binder, asset );

        kv2TimelineTitleFocusRenderer.bind( binder, asset );
        kv2TimelineTimeFocusRenderer .bind( binder, asset );
    }

    /**
     * Releases the mappers in the same order bind set them up, after the base class.
     */
    @Override
    public void unbind(final Binder binder) {
        super.unbind( binder );

        kv2TimelineTitleFocusRenderer.unbind( binder );
        kv2TimelineTimeFocusRenderer .unbind( binder );
    }

    /**
     * All three view getters are final and return null, so this holder gives no focus, unfocus or
     * asset view.
     */
    @Override
    public final View getUnfocus() {
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getAsset() {
        return null;
    }

}
