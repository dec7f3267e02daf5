/*
 * Binds a related two-by-three item's assets to a highlight asset list. init passes the x animator
 * to the base list, builds a direct-mode presenter whose holders each get a HorizontalMixin, and
 * installs an adapter over the given item.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.mapper.Kv2RelatedTwoByThreeAssetPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2RelatedTwoByThreeAssetViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.views.Kv2HighlightAssetListView;

/**
 * Asset list view for two by three assets.
 */
public class Kv2ActionMenuTwoByThreeAssetListView extends Kv2HighlightAssetListView {

    public Kv2ActionMenuTwoByThreeAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void init(Kv2ActionMenuBranding branding, Kv2RelatedTwoByThreeItem model, FloatAnimator xAnimator) {
        super.init(xAnimator);
        Kv2RelatedTwoByThreeAssetPresenter itemPresenter = new Kv2RelatedTwoByThreeAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
        itemPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2RelatedTwoByThreeAsset, Kv2RelatedTwoByThreeAssetViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2RelatedTwoByThreeAsset> createMixin(Kv2RelatedTwoByThreeAssetViewHolder holder) {
                // A new mixin is made for each holder the presenter creates, so holders share no
                // mixin state.
                return new HorizontalMixin<>(holder);
            }
        });
        // The item itself is the adapter's data source, so its assets become the list rows in
        // order.
        setData(new TemplateListAdapter(itemPresenter, model), false);
    }
}
