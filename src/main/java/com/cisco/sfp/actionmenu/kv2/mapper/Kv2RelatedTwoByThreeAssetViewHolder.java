/*
 * Shows a Kv2RelatedTwoByThreeAsset as a 2:3 image with a title, created by
 * Kv2RelatedTwoByThreeAssetPresenter over the kv2_am_asset_2_3 layout. The image goes straight
 * into an ImageView through the Binder, without a renderer, while the title goes through an
 * unfocus renderer. bind and unbind handle the base class, then the image, then the title.
 * getAsset returns the outer asset container rather than the image view itself.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2_2_3TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;

/**
 * A view holder for
 * {@link Kv2RelatedTwoByThreeAsset}
 */
public class Kv2RelatedTwoByThreeAssetViewHolder
        extends Kv2AbstractViewHolder<Kv2RelatedTwoByThreeAsset> {

    /**
     * assetContainer receives the image; asset is its enclosing container and frame a sibling
     * child within it.
     */
    public final ImageView assetContainer;
    public final Kv2_2_3TitleUnfocusRendererMapper kv2_2_3TitleUnfocusRenderer;

    public final View asset;
    public final View frame;

    /**
     * Instantiates a new Kv2 related two by three asset view holder.
     * @param v The associated view.
     */
    public Kv2RelatedTwoByThreeAssetViewHolder(View v) {
        super(v);
        asset = v.findViewById(R.id.asset);
        // This lookup runs inside asset, so asset must be found first; the cast requires a view of
        // ImageView type.
        assetContainer = (ImageView) asset.findViewById(R.id.assetContainer);
        frame = asset.findViewById(R.id.frame);
        kv2_2_3TitleUnfocusRenderer = new Kv2_2_3TitleUnfocusRendererMapper(v.findViewById(R.id.unfocus));
    }

    @Override
    public void bind(Binder binder, Kv2RelatedTwoByThreeAsset model) {
        super.bind(binder, model);
        // The image view receives the model's asset container value directly, whereas the title is
        // handled by its renderer.
        binder.bind(assetContainer, model.getAssetContainer());
        kv2_2_3TitleUnfocusRenderer.bind(binder, model);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        // Releases the image view before the title renderer, matching the order used in bind.
        binder.unbind(assetContainer);
        kv2_2_3TitleUnfocusRenderer.unbind(binder);
    }

    @Override
    public final View getAsset() {
        return asset;
    }

    @Override
    public final View getFocus() {
        // No focus view
        return null;
    }

    @Override
    public final View getUnfocus() {
        return kv2_2_3TitleUnfocusRenderer.view;
    }
}
