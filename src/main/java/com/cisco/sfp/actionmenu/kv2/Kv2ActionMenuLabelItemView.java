/*
 * Hosts a single label asset list inside an action menu item and keeps it scrolled to the menu's
 * position. init finds the list and hands it the branding and the item proxy; setSource points
 * that proxy at the menu item's labels. scroll forwards each position change to the list, either
 * as a jump or animated.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.TemplateList;

/**
 * Menu item view for selectable labels.  This view will wrap itself around a single
 * {@link Kv2ActionMenuLabelAssetListView}.
 */
public class Kv2ActionMenuLabelItemView extends Kv2ActionMenuItemView<Kv2UxItem> {

    static class Kv2LabelItemProxy extends ItemProxy<Kv2SelectableLabelAsset> {
        // no other methods
    }

    private final Kv2LabelItemProxy itemProxy = new Kv2LabelItemProxy();

    private Kv2ActionMenuLabelAssetListView assetListView;

    public Kv2ActionMenuLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    @Override
    public void setSource(Kv2UxItem source) {
        // The item must also implement TemplateList; any other Kv2UxItem makes this cast throw
        // ClassCastException.
        itemProxy.setSource((TemplateList<Kv2SelectableLabelAsset>) source);
    }

    @Override
    public void init(Kv2ActionMenuBranding branding) {
        // Must run before scroll, which uses assetListView.
        assetListView = (Kv2ActionMenuLabelAssetListView) findViewById(R.id.assetList);
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);
    }

    @Override
    public void scroll(int position, boolean immediate) {
        super.scroll(position, immediate);
        // When immediate, the list jumps straight to the position; otherwise it scrolls there with
        // animation. Both paths also move the list's focus highlight.
        if (immediate) {
            assetListView.scrollToPosition(position);
        } else {
            assetListView.smoothScrollToPosition(position);
        }
    }

}
