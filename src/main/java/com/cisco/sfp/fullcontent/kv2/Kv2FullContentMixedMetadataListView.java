/*
 * Metadata row for mixed layouts. It reuses the base selector and adds a mixin that, on each bind,
 * sizes the metadata view to the width of the asset it belongs to.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2NonLabelAsset;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2MixedSixteenByNineAssetWrapper;

public class Kv2FullContentMixedMetadataListView extends Kv2FullContentMetadataListView {
    public Kv2FullContentMixedMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Kv2FullContentBranding branding, Kv2UiLine focusLine) {
        setData(new TemplateListAdapter(new CustomPresenterSelector(branding), focusLine), false);
    }

    class CustomPresenterSelector extends MetadataPresenterSelector {
        CustomPresenterSelector(Kv2FullContentBranding branding) {
            super(branding);
        }

        @Override
        AdvancedViewHolder.Mixin<Kv2NonLabelAsset> newMixin(Kv2ElasticMetadataViewGroup view) {
            return new CustomMetadataViewHolderMixin(view);
        }
    }

    class CustomMetadataViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2NonLabelAsset> {
        Kv2ElasticMetadataViewGroup view;
        public CustomMetadataViewHolderMixin(Kv2ElasticMetadataViewGroup view) {
            this.view = view;
        }

        @Override
        public void bind(Binder binder, Kv2NonLabelAsset item) {
            super.bind(binder, item);

            // Widths are set on every bind because views are reused across items. A 16:9 wrapper
            // gets 480 and 399, and any other asset gets 180 and 150.
            if (item instanceof Kv2MixedSixteenByNineAssetWrapper) {
                view.setAssetWidth(480, 399);
            } else {
                view.setAssetWidth(180, 150);
            }
        }
    }
}
