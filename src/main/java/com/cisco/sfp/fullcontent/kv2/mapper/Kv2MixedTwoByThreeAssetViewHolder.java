/*
 * Shows a mixed 2:3 asset as an image held in the asset view, plus an unfocused title drawn by a
 * mapper over the unfocus view. After the base class, bind passes getAssetContainer to the Binder
 * for the image and the whole item to the mapper. unbind undoes both in the same order.
 */
package com.cisco.sfp.fullcontent.kv2.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2Mixed2_3TitleUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedTwoByThreeAsset;

/**
 * view holder for mixed 2:3 assets
 *
 */
public class Kv2MixedTwoByThreeAssetViewHolder extends Kv2AbstractViewHolder<Kv2MixedTwoByThreeAsset> {

    public final View asset;
    public final ImageView assetContainer;
    public final Kv2Mixed2_3TitleUnfocusRendererMapper kv2Mixed2_3TitleUnfocusRenderer;

    /**
     * Constructor
     * @param view the view
     */
    public Kv2MixedTwoByThreeAssetViewHolder(View view) {
        super(view);
        this.asset = view.findViewById(R.id.asset);
        // The lookup is scoped to the asset subtree, so a missing R.id.asset fails here with a
        // NullPointerException; the cast requires an ImageView.
        this.assetContainer = (ImageView) this.asset.findViewById(R.id.assetContainer);
        this.kv2Mixed2_3TitleUnfocusRenderer = new Kv2Mixed2_3TitleUnfocusRendererMapper(view.findViewById(R.id.unfocus));
    }

    @Override
    public final View getAsset() {
        return this.asset;
    }

    /**
     * Only the asset and unfocus views are exposed, so focus is null.
     */
    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return this.kv2Mixed2_3TitleUnfocusRenderer.view;
    }

    @Override
    public void bind(Binder binder, Kv2MixedTwoByThreeAsset item) {
        super.bind(binder, item);
        binder.bind(this.assetContainer, item.getAssetContainer());
        this.kv2Mixed2_3TitleUnfocusRenderer.bind(binder, item);
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(this.assetContainer);
        this.kv2Mixed2_3TitleUnfocusRenderer.unbind(binder);
    }


}
