/*
 * Horizontal list of related sixteen-by-nine assets. init sets up the base list with the shared x
 * animator, then builds a presenter whose view holders each get a horizontal layout mixin. Last,
 * it installs an adapter that reads its assets from the given item.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.mapper.Kv2RelatedSixteenByNineAssetPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2RelatedSixteenByNineAssetViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.views.Kv2HighlightAssetListView;

/**
 * A list of {@link Kv2RelatedSixteenByNineAsset}s.
 */
public class Kv2ActionMenuSixteenByNineAssetListView extends Kv2HighlightAssetListView {

    public Kv2ActionMenuSixteenByNineAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    /**
     * The item itself is the adapter's data source.
     */
    public void init(Kv2ActionMenuBranding branding, Kv2RelatedSixteenByNineItem dataSource, FloatAnimator xAnimator) {
        super.init(xAnimator);
        // Direct mode is passed to the presenter, as in the other action menu lists.
        Kv2RelatedSixteenByNineAssetPresenter assetPresenter = new Kv2RelatedSixteenByNineAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
        // horizontal layout
        assetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2RelatedSixteenByNineAsset, Kv2RelatedSixteenByNineAssetViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2RelatedSixteenByNineAsset> createMixin(Kv2RelatedSixteenByNineAssetViewHolder viewHolder) {
                return new HorizontalMixin<Kv2RelatedSixteenByNineAsset>(viewHolder);
            }
        });
        setData(new TemplateListAdapter(assetPresenter, dataSource), false);
    }
}
