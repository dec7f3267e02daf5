/*
 * Shows a related two-by-three item as an image list and a metadata list, both fed by the same
 * proxy. init binds the image list to the proxy and the x animator, and the metadata list to the
 * proxy alone. scroll moves both lists to the same index so images and metadata stay aligned.
 * setSource only swaps the proxy's source, so lists bound once in init keep following new items.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeItem;

/**
 * Item view for two by three assets.
 * It is made of:
 * - the view itself,
 * - the image asset list.
 * - the metadata list.
 */
public class Kv2ActionMenuTwoByThreeItemView extends Kv2ActionMenuItemView<Kv2RelatedTwoByThreeItem> {

    private Kv2ActionMenuTwoByThreeAssetListView assetListView;
    private Kv2ActionMenuMetadataListView metadataListView;

    /**
     * Kept for the view's lifetime; both child lists hold it from init on.
     */
    private final Kv2TwoByThreeItemProxy itemProxy = new Kv2TwoByThreeItemProxy();

    public Kv2ActionMenuTwoByThreeItemView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    @Override
    public void setSource(Kv2RelatedTwoByThreeItem model) {
        this.itemProxy.setSource(model);
    }

    @Override
    public void init(final Kv2ActionMenuBranding branding) {
        assetListView = (Kv2ActionMenuTwoByThreeAssetListView) findViewById(R.id.assetList);
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);
        metadataListView = (Kv2ActionMenuMetadataListView) findViewById(R.id.metadata);
        metadataListView.init(branding, itemProxy);
        configure(metadataListView);
    }

    @Override
    public void scroll(final int pos, boolean immediate) {
        super.scroll(pos, immediate);
        // scroll both child lists to index = pos
        if (immediate) {
            assetListView.scrollToPosition(pos);
            metadataListView.scrollToPosition(pos);
        } else {
            assetListView.smoothScrollToPosition(pos);
            metadataListView.smoothScrollToPosition(pos);
        }
    }

    /**
     * Adds no members: it only joins the inherited proxy behaviour to the item interface that both
     * lists take.
     */
    static class Kv2TwoByThreeItemProxy extends ItemProxy<Kv2RelatedTwoByThreeAsset> implements Kv2RelatedTwoByThreeItem {

    }
}
