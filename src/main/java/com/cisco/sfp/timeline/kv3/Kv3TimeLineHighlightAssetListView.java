/*
 * A horizontal asset list for one timeline row that tracks a single focused position and a
 * collapsed mode. Focus shows as strength 1 on the focused child's view holder and 0 on the
 * previously focused child and on other newly attached children. Children attached later pick up
 * both states in onChildAttachedToWindow, so state set while a child is off screen still applies.
 * Vertical translation moves the whole list when expanded and only the first two children when
 * collapsed.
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
import com.cisco.sfp.common.kv3.Kv3GenericTogglePlayablePresenter;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineHorizontalListView;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;
import com.cisco.sfp.timeline.kv3.model.Kv3UxAsset;

public class Kv3TimeLineHighlightAssetListView extends Kv2TimeLineHorizontalListView
{

    /**
     * Keeps the last requested position even when that child is not attached.
     */
    private int currentFocusPosition = 0;

    public Kv3TimeLineHighlightAssetListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void init(Kv2TimeLineBranding brandingIn, TemplateList<Kv2HasThumbnailAsset> model)
    {
        Kv3GenericTogglePlayablePresenter assetPresenter =
                        new Kv3GenericTogglePlayablePresenter(brandingIn, R.layout.kv3_timeline_info_zapping_renderer, R.id.line, R.id.summaryLine, R.id.info_time, R.id.progressBar, R.id.title,
                                        R.id.assetContainer, R.id.iconContainer)
                        {

                            @Override
                            public void onBindViewHolder(Presenter.ViewHolder holder, Object item)
                            {
                                // The view is cast to Kv3TimeLineAsset before the instanceof
                                // check, so the layout root must be that type or binding throws.
                                super.onBindViewHolder(holder, item);
                                ((Kv3TimeLineAsset) holder.view).resetPosition();
                                if (item instanceof Kv3UxAsset && holder.view instanceof Kv3TimeLineAsset)
                                {
                                    ((Kv3TimeLineAsset) holder.view).setIsChannelAsset(((Kv3UxAsset) item).isChannelAsset());
                                }
                            }

                        };

        setData(new TemplateListAdapter(assetPresenter, model), false);
    }

    private boolean mIsCollapsed = false;

    public void translateY(float y)
    {
        // Collapsed mode shifts only the children at positions 0 and 1, and a missing child fails
        // the instanceof test and is skipped.
        if (mIsCollapsed)
        {
            translateYCollapsedMode(y);
        }
        else
        {
            setTranslationY(y);
        }
    }

    private void translateYCollapsedMode(float y)
    {
        translateYCollapsedMode(getChildWithPosition(0), y);
        translateYCollapsedMode(getChildWithPosition(1), y);
    }

    private void translateYCollapsedMode(View v, float y)
    {
        if (v instanceof Kv3TimeLineAsset)
        {
            ((Kv3TimeLineAsset) v).translateYCollapsedMode(y);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child)
    {
        super.onChildAttachedToWindow(child);
        setFocus(child, getChildLayoutPosition(child) == currentFocusPosition ? 1 : 0);
        updateCollapsedMode(child, true);
    }

    /**
     * Acts only when the state changes. Resetting translationY drops any whole-list shift made
     * while expanded, since collapsed mode moves children instead.
     */
    public void setCollapsed(boolean collapsed, boolean animate)
    {
        if (collapsed != mIsCollapsed)
        {
            mIsCollapsed = collapsed;
            updateCollapsedMode(animate);
            setTranslationY(0);
        }
    }

    private void updateCollapsedMode(boolean animate)
    {
        updateCollapsedMode(getChildWithPosition(1), animate);
        updateCollapsedMode(getChildWithPosition(2), animate);
    }

    private void updateCollapsedMode(View v, boolean animate)
    {
        if (v instanceof Kv3TimeLineAsset)
        {
            ((Kv3TimeLineAsset) v).updateCollapsedMode(mIsCollapsed, animate);
        }
    }

    /**
     * Example: moving from 2 to 3 sets child 2 to strength 0 and child 3 to 1. Requesting 3 again
     * just sets child 3 to 1 again.
     */
    public void setFocus(int position)
    {
        if (position != currentFocusPosition)
        {
            setFocus(getChildWithPosition(currentFocusPosition), 0);
        }
        setFocus(getChildWithPosition(position), 1);
        currentFocusPosition = position;

    }

    /**
     * A null view, or a holder that is not a Kv3FocusViewHolder, is ignored.
     */
    private void setFocus(View v, int strength)
    {
        if(v != null)
        {
        Presenter.ViewHolder holder = getViewHolder(v);
        if (holder instanceof Kv3FocusViewHolder)
            ((Kv3FocusViewHolder) holder).setFocusStrength(strength);
        }
    }
}
