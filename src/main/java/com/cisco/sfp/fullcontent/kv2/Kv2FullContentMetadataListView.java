/*
 * Base for metadata rows that sit under asset rows. Its inner presenter selector picks a plain or
 * a logo metadata presenter for each item. Both presenters get their mixins from the abstract
 * newMixin, so a subclass adds per-item binding once for both layouts. getGap reads the focus gap
 * from the metadata view group.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MetadataLogoPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MetadataLogoViewHolder;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2NonLabelAsset;

public abstract class Kv2FullContentMetadataListView extends Kv2FullContentAssetListView {

    public Kv2FullContentMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getGap(Kv2Elastic unFocusElastic) {
        // Assumes every unfocused child is a Kv2ElasticMetadataViewGroup; any other view fails the
        // cast.
        return ((Kv2ElasticMetadataViewGroup) unFocusElastic).getMetadataFocusGap();
    }

    abstract class MetadataPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {
        private final Kv2MetadataPresenter metadataPresenter;
        private final Kv2MetadataLogoPresenter metadataLogoPresenter;

        MetadataPresenterSelector(Kv2FullContentBranding branding) {
            metadataPresenter = new Kv2MetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
            // Both factories hand the holder's view, cast to Kv2ElasticMetadataViewGroup, to
            // newMixin, so subclasses see the same view type for either presenter.
            metadataPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2NonLabelAsset, Kv2MetadataViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2NonLabelAsset> createMixin(Kv2MetadataViewHolder viewHolder) {
                    return newMixin((Kv2ElasticMetadataViewGroup) viewHolder.view);
                }
            });

            metadataLogoPresenter = new Kv2MetadataLogoPresenter(branding, AdvancedPresenter.Mode.Direct);
            metadataLogoPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2NonLabelAsset, Kv2MetadataLogoViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2NonLabelAsset> createMixin(Kv2MetadataLogoViewHolder viewHolder) {
                    return newMixin((Kv2ElasticMetadataViewGroup) viewHolder.view);
                }
            });
        }

        @Override
        public android.support.v17.leanback.widget.Presenter getPresenter(Object item) {
            // Only Kv2NonLabelAsset items can be shown here; anything else throws.
            if (!(item instanceof Kv2NonLabelAsset)) throw new IllegalArgumentException(item + "");

            String logo = ((Kv2NonLabelAsset) item).getLogo();
            String channel = ((Kv2NonLabelAsset) item).getChannel();

            // The logo presenter is used when the logo or the channel is non-empty. Only an item
            // with both null or empty gets the plain metadata presenter.
            return logo == null || logo.isEmpty() ?
                    channel == null || channel.isEmpty() ? metadataPresenter : metadataLogoPresenter
                    : metadataLogoPresenter;
        }

        abstract AdvancedViewHolder.Mixin<Kv2NonLabelAsset> newMixin(Kv2ElasticMetadataViewGroup view);
    }
}
