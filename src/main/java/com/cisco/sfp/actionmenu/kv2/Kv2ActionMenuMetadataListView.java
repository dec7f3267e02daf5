/*
 * Shows metadata for related assets in a list, choosing for each item between a presenter with a
 * logo area and one without. init builds a MetadataPresenterSelector from the branding and wraps
 * it, together with the data source, in an adapter. Both presenters get mixins that size each view
 * through the shared static setAssetWidth, so two-by-three assets get one width pair and every
 * other related asset gets another.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineMetadataLogoPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineMetadataLogoViewHolder;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineMetadataPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SixteenByNineMetadataViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2MetadataListView;

/**
 * A list view showing info about {@link Kv2RelatedAsset}s.
 */
public class Kv2ActionMenuMetadataListView extends Kv2MetadataListView {

    /**
     * Two-by-three assets get the pair 180, 150; every other related asset gets 399, 255.
     */
    static final void setAssetWidth(Kv2RelatedAsset asset, Kv2ElasticMetadataViewGroup metadataView) {
        if (asset instanceof Kv2RelatedTwoByThreeAsset) {
            metadataView.setAssetWidth(180, 150);
        } else {
            metadataView.setAssetWidth(399, 255);
        }
    }

    /**
     * Holds one instance of each presenter, built once per selector, and returns one of them for
     * each item.
     */
    class MetadataPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {
        private final Kv2SixteenByNineMetadataPresenter metadataPresenter;
        private final Kv2SixteenByNineMetadataLogoPresenter metadataLogoPresenter;

        MetadataPresenterSelector(Kv2ActionMenuBranding branding) {
            metadataPresenter = new Kv2SixteenByNineMetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
            // The anonymous mixin overrides setAssetWidth to call the static helper with the
            // mixin's view, which is the holder's view cast to Kv2ElasticMetadataViewGroup. A
            // holder whose view is of another type makes that cast throw.
            metadataPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2RelatedAsset, Kv2SixteenByNineMetadataViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2RelatedAsset> createMixin(Kv2SixteenByNineMetadataViewHolder viewHolder) {
                    return new MetadataViewHolderMixin<Kv2RelatedAsset>((Kv2ElasticMetadataViewGroup) viewHolder.view) {
                        @Override
                        protected void setAssetWidth(Kv2RelatedAsset asset) {
                            Kv2ActionMenuMetadataListView.setAssetWidth(asset, view);
                        }
                    };
                }
            });
            // Configured the same way as metadataPresenter, so both kinds of row size their assets
            // identically.
            metadataLogoPresenter = new Kv2SixteenByNineMetadataLogoPresenter(branding, AdvancedPresenter.Mode.Direct);
            metadataLogoPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2RelatedAsset, Kv2SixteenByNineMetadataLogoViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2RelatedAsset> createMixin(Kv2SixteenByNineMetadataLogoViewHolder viewHolder) {
                    return new MetadataViewHolderMixin<Kv2RelatedAsset>((Kv2ElasticMetadataViewGroup) viewHolder.view) {
                        @Override
                        protected void setAssetWidth(Kv2RelatedAsset asset) {
                            Kv2ActionMenuMetadataListView.setAssetWidth(asset, view);
                        }
                    };
                }
            });
        }

        @Override
        public android.support.v17.leanback.widget.Presenter getPresenter(Object item) {
            android.support.v17.leanback.widget.Presenter presenter;
            // Any item that is not a Kv2RelatedAsset, null included, is rejected with its string
            // form as the message.
            if (!(item instanceof Kv2RelatedAsset)) {throw new IllegalArgumentException("" + item);}

            String logo = ((Kv2RelatedAsset) item).getLogo();
            String channel = ((Kv2RelatedAsset) item).getChannel();

            // A non-empty logo or a non-empty channel is enough to pick the logo presenter.
            // Example: logo null and channel "" picks metadataPresenter; logo null with a channel
            // set picks metadataLogoPresenter.
            if ((logo != null && !logo.isEmpty()) || (channel != null && !channel.isEmpty())) {
                presenter = metadataLogoPresenter;
            } else {
                presenter = metadataPresenter;
            }
            return presenter;
        }
    }

    public Kv2ActionMenuMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    /**
     * Each call builds a new selector and adapter and passes them to setData.
     */
    public void init(Kv2ActionMenuBranding branding, TemplateList<? extends Kv2RelatedAsset> dataSource) {
        setData(new TemplateListAdapter(new MetadataPresenterSelector(branding), dataSource), false);
    }

}
