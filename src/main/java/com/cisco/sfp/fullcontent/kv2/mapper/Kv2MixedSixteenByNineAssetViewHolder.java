/*
 * Shows a mixed 16:9 asset as an image inside the asset view, plus an unfocused title drawn by a
 * mapper. The image is bound directly through the Binder from getAssetContainer, and the title
 * goes through the mapper. unbind releases both after the base class, in the same order as bind.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Mixed16_9TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;

/**
 * view holder for mixed 16:9 assets
 *
 */
public class Kv2MixedSixteenByNineAssetViewHolder extends Kv2AbstractViewHolder<Kv2MixedSixteenByNineAsset> {

    public final View asset;
    public final ImageView assetContainer;
    public final Kv2Mixed16_9TitleUnfocusRendererMapper kv2Mixed16_9TitleUnfocusRenderer;

    /**
     * Constructor
     * @param view the view
     */
    public Kv2MixedSixteenByNineAssetViewHolder(View view) {
        super(view);
        this.asset = view.findViewById(R.id.asset);
        // The image is looked up inside the asset view, so R.id.asset must exist, and the cast
        // assumes assetContainer is an ImageView.
        this.assetContainer = (ImageView) this.asset.findViewById(R.id.assetContainer);
        this.kv2Mixed16_9TitleUnfocusRenderer = new Kv2Mixed16_9TitleUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public final View getAsset() {
        return this.asset;
    }

    /**
     * This holder exposes no focus view; the asset and unfocus views come from the neighbouring
     * getters.
     */
    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return this.kv2Mixed16_9TitleUnfocusRenderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2MixedSixteenByNineAsset item) {
        super.bind(binder, item);
        binder.bind(this.assetContainer, item.getAssetContainer());
        this.kv2Mixed16_9TitleUnfocusRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(this.assetContainer);
        this.kv2Mixed16_9TitleUnfocusRenderer.unbind(binder);
    }


}
