/*
 * Elastic list for metadata rows. When built cyclic, it puts a TemplateListAdapter into cyclic
 * mode before handing it to the parent. It also supplies a holder mixin base that sizes each asset
 * on bind, with setAssetWidth defined by subclasses.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.common.misc.Binder;

public class Kv2MetadataListView extends Kv2ElasticListView {
    /**
     * The two-argument constructor sets this to false.
     */
    public final boolean cyclic;

    public Kv2MetadataListView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    public Kv2MetadataListView(Context context, AttributeSet attrs, boolean cyclic) {
        super(context, attrs);
        this.cyclic = cyclic;
    }

    public abstract class MetadataViewHolderMixin<A extends Kv2UxAsset>
            extends AdvancedViewHolder.AbstractMixin<A>{
        protected final Kv2ElasticMetadataViewGroup view;
        public MetadataViewHolderMixin(Kv2ElasticMetadataViewGroup view) {
            this.view = view;
        }

        @Override
        public void bind(Binder binder, A item) {
            super.bind(binder, item);
            // The width is set after the base binding runs, so each rebind to a new item resizes
            // the asset.
            setAssetWidth(item);
        }

        protected abstract void setAssetWidth(A source);
    }

    @Override
    public void setData(android.support.v17.leanback.widget.ObjectAdapter adapter, boolean itemAlignmentFacetsChanged) {
        // Other adapter types pass through with no cyclic setup.
        if (adapter instanceof TemplateListAdapter) {
            ((TemplateListAdapter)adapter).setCyclic(cyclic, 2);
        }
        super.setData(adapter, itemAlignmentFacetsChanged);
    }
}
