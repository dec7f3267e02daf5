/*
 * Variant of the category label list whose visibility depends on content rather than position. On
 * bind, each holder is marked specific unless its item is a Kv2CategoryAssetImpl with an empty
 * category, and on attach only specific items are shown. Hidden items are set INVISIBLE, so they
 * keep their space. Focus and collapsed handling come unchanged from the parent list.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv3.Kv3FocusViewHolder;
import com.cisco.sfp.common.kv3.Kv3GenericTogglePresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2CategoryAssetImpl;

public class Kv3TimeLineCategoryMoreAssetListView extends Kv3TimeLineCategoryAssetListView {
    public Kv3TimeLineCategoryMoreAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void init(final Kv2TimeLineBranding branding, TemplateList<Kv2HasThumbnailAsset> model) {
        // Replaces the parent's presenter, so the parent's rule that hides positions above 1 does
        // not apply here.
        Kv3GenericTogglePresenter gridPresenter = new Kv3GenericTogglePresenter(branding, R.layout.kv3_timeline_category_zapping_renderer, R.id.category) {
            @Override
            public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
                super.onBindViewHolder(viewHolder, item);

                Kv3FocusViewHolder kv3Holder = viewHolder instanceof Kv3FocusViewHolder ? (Kv3FocusViewHolder) viewHolder : null;
                if (kv3Holder != null) {
                    // Items of any other type count as specific. Example: a category asset with an
                    // empty category is marked not specific and is hidden on attach.
                    boolean isSpecific = (item instanceof Kv2CategoryAssetImpl) ? !((Kv2CategoryAssetImpl) item).getCategory().isEmpty() : true;
                    kv3Holder.setSpecific(isSpecific);
                }
            }

            @Override
            public void onViewAttachedToWindow(final Presenter.ViewHolder viewHolder) {
                super.onViewAttachedToWindow(viewHolder);
                // only items with a specific category are shown
                Kv3FocusViewHolder kv3Holder = viewHolder instanceof Kv3FocusViewHolder ? (Kv3FocusViewHolder) viewHolder : null;
                if (kv3Holder != null) {
                    boolean isSpecific = kv3Holder.isSpecific();
                    // Relies on onBindViewHolder having set the flag before the view attaches.
                    viewHolder.view.setVisibility(isSpecific ? VISIBLE : INVISIBLE);
                }
            }
        };
        // Layout adapter
        setData(new TemplateListAdapter(gridPresenter, model), false);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        getChildLayoutPosition(child);
    }
}
