/*
 * A horizontal timeline list that shows metadata views for the assets of a shared template list.
 * init builds a metadata presenter whose mixin factory attaches a CustomMetadataViewHolderMixin to
 * each view holder, then wraps the list and presenter in an adapter. Each time a holder is bound,
 * its mixin sets the asset widths again. getGap reads the focus gap from the metadata view group
 * itself.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.timeline.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.timeline.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2TimeLineMetadataListView extends Kv2TimeLineHorizontalListView {

    public Kv2TimeLineMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getGap(Kv2Elastic elastic) {
        // The cast requires every elastic passed here to be a Kv2ElasticMetadataViewGroup; any
        // other Kv2Elastic throws ClassCastException.
        return ((Kv2ElasticMetadataViewGroup) elastic).getMetadataFocusGap();
    }

    @Override
    protected void init(Kv2TimeLineBranding templateConfig, TemplateList<Kv2HasThumbnailAsset> fullList) {
        // every metadata view gets a mixin that sets its focused and non-focused asset widths on bind
        Kv2MetadataPresenter presenter = new Kv2MetadataPresenter(templateConfig, AdvancedPresenter.Mode.Direct);
        presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2HasThumbnailAsset, Kv2MetadataViewHolder>() {

            @Override
            public AdvancedViewHolder.Mixin<Kv2HasThumbnailAsset> createMixin(Kv2MetadataViewHolder holder) {
                // The holder's view is cast the same way, so the presenter must produce
                // Kv2ElasticMetadataViewGroup views.
                return new CustomMetadataViewHolderMixin((Kv2ElasticMetadataViewGroup) holder.view);
            }
        });
        setData(new TemplateListAdapter(presenter, fullList), false);
    }

    /**
     * Holds the view it was created for, so each bind writes the widths to that view only.
     */
    class CustomMetadataViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2HasThumbnailAsset> {

        Kv2ElasticMetadataViewGroup view;

        public CustomMetadataViewHolderMixin(Kv2ElasticMetadataViewGroup view) {
            this.view = view;
        }

        @Override
        public void bind(Binder binder, Kv2HasThumbnailAsset source) {
            super.bind(binder, source);
            // Runs after the base bind, so these widths are applied on every rebind and not only
            // the first.
            view.setAssetWidth(399, 255);
        }
    }
}
