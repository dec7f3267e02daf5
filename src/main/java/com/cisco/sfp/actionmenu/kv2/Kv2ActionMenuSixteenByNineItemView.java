/*
 * Menu item view that pairs a sixteen-by-nine asset list with a metadata list for the same assets.
 * A single item proxy feeds both lists, so setSource changes what both show at once. scroll moves
 * both lists to the same position, keeping the metadata aligned with the asset in focus, and init
 * must run before scroll.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineItem;

/**
 * Menu item view for a {@link Kv2RelatedSixteenByNineItem}.  This class will wrap itself around a
 * {@link Kv2ActionMenuSixteenByNineAssetListView}, together with an associated
 * {@link Kv2ActionMenuMetadataListView}.
 */
public class Kv2ActionMenuSixteenByNineItemView extends Kv2ActionMenuItemView<Kv2RelatedSixteenByNineItem> {

    /**
     * Implements Kv2RelatedSixteenByNineItem so it can be passed wherever that item type is
     * required, such as the asset list's init.
     */
    static class Kv2SixteenByNineItemProxy extends ItemProxy<Kv2RelatedSixteenByNineAsset> implements Kv2RelatedSixteenByNineItem {
        // no other methods
    }

    /**
     * One proxy shared by both lists, created with the view and kept for its lifetime.
     */
    private final Kv2SixteenByNineItemProxy itemProxy = new Kv2SixteenByNineItemProxy();

    private Kv2ActionMenuSixteenByNineAssetListView assetListView;
    private Kv2ActionMenuMetadataListView metadataListView;

    public Kv2ActionMenuSixteenByNineItemView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    @Override
    public void setSource(Kv2RelatedSixteenByNineItem source) {
        itemProxy.setSource(source);
    }

    @Override
    public void init(Kv2ActionMenuBranding branding) {
        // Both lists are found by id in this view's layout and get the same branding and proxy;
        // only the asset list takes the x animator.
        assetListView = (Kv2ActionMenuSixteenByNineAssetListView) findViewById(R.id.assetList);
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);
        metadataListView = (Kv2ActionMenuMetadataListView) findViewById(R.id.metadata);
        metadataListView.init(branding, itemProxy);
        configure(metadataListView);
    }

    @Override
    public void scroll(int position, boolean immediate) {
        super.scroll(position, immediate);
        // Both lists scroll the same way and to the same position, so the metadata row matches the
        // asset row.
        if (immediate) {
            assetListView.scrollToPosition(position);
            metadataListView.scrollToPosition(position);
        } else {
            assetListView.smoothScrollToPosition(position);
            metadataListView.smoothScrollToPosition(position);
        }
    }

}
