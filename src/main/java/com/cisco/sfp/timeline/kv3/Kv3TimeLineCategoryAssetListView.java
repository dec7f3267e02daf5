/*
 * Horizontal list of category labels for the timeline, built from a template list through a toggle
 * presenter. Only the first two positions are visible; later ones are made invisible, so they
 * still take up their space. The view tracks which position carries the focus and the collapsed
 * state, and applies both to each child as it attaches. Later changes reach the children already
 * on screen through setFocus and setCollapsed.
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
import com.cisco.sfp.timeline.kv2.Kv2TimeLineHorizontalListView;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv3TimeLineCategoryAssetListView extends Kv2TimeLineHorizontalListView {
    private Boolean mIsCollapsed;
    /**
     * Starts at 0, so the first attached child gets full focus strength until setFocus picks
     * another position.
     */
    private int currentFocusPosition = 0;

    public Kv3TimeLineCategoryAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void init(final Kv2TimeLineBranding branding, TemplateList<Kv2HasThumbnailAsset> model) {
        Kv3GenericTogglePresenter gridPresenter = new Kv3GenericTogglePresenter(branding, R.layout.kv3_timeline_category_zapping_renderer, R.id.category) {
            @Override
            public void onViewAttachedToWindow(final Presenter.ViewHolder viewHolder) {
                super.onViewAttachedToWindow(viewHolder);
                View view = viewHolder.view;
                int pos = Kv3TimeLineCategoryAssetListView.this.getChildLayoutPosition(view);
                // positions greater than 1 stay invisible but keep their size
                if (pos > 1) {
                    view.setVisibility(INVISIBLE);
                } else {
                    view.setVisibility(VISIBLE);
                }
            }
        };
        // Layout adapter
        setData(new TemplateListAdapter(gridPresenter, model), false);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);

        // Children attached after a setFocus call get their focus strength here, because setFocus
        // cannot reach a position that has no child yet.
        boolean visible = getChildLayoutPosition(child) == currentFocusPosition;

        setFocus(child, visible);
        updateCollapsedMode(child, true);
    }

    /**
     * Update collapsed state => update children UI !
     *
     * @param isCollapsed
     * @param immediate
     */
    public void setCollapsed(Boolean isCollapsed, boolean immediate) {
        // Repeated calls with the same value do nothing.
        if (isCollapsed != mIsCollapsed) {
            this.mIsCollapsed = isCollapsed;
            updateCollapsedMode(immediate);
        }
    }

    /**
     * Kv3TimeLineCategory moves its label only at position 1, so the other children need no
     * update.
     */
    private void updateCollapsedMode(boolean immediate) {
        // only the item at position 1 follows the collapsed mode
        updateCollapsedMode(getChildWithPosition(1), immediate);
    }

    private void updateCollapsedMode(View child, boolean immediate) {
        if (child instanceof Kv3TimeLineCategory) {
            ((Kv3TimeLineCategory) child).updateCollapsedMode(mIsCollapsed);
        }
    }

    /**
     * Example: with the focus at 0, setFocus(2) sets strength 0 on child 0 and strength 1 on child
     * 2, then stores 2; calling setFocus(2) again only reapplies strength 1.
     */
    public void setFocus(int position) {
        int currentPos = currentFocusPosition;
        if (position != currentPos) {
            // remove the focus of the current one
            setFocus(getChildWithPosition(currentPos), false);
        }
        // add the focus for the provided one
        setFocus(getChildWithPosition(position), true);
        currentFocusPosition = position;
    }

    private void setFocus(View child, boolean visible) {
        // A null child is ignored.
        if (child != null) {
            Presenter.ViewHolder viewHolder = getViewHolder(child);
            if (viewHolder instanceof Kv3FocusViewHolder) {
                ((Kv3FocusViewHolder) viewHolder).setFocusStrength(visible ? 1 : 0);
            }
        }
    }

}
