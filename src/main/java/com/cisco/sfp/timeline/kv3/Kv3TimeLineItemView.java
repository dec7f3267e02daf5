/*
 * A timeline row that lists an item's next assets in a Kv3TimeLineHighlightAssetListView. Outer
 * focus is shifted down by one: focus 0 unfocuses the row and rewinds the list, and higher values
 * scroll the list to focus minus one. Scroll events collapse the list whenever the main state is
 * not TIMELINE. While attached as a slave, each scroll of the list writes the x of its child at
 * position 1, when present, into a shared FloatValue, whose other listeners, such as the one
 * Kv3TimeLineCategoryView adds, can follow it.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.control.MainStateProperty;

public class Kv3TimeLineItemView extends Kv2HighlightItemView<Kv2TimeLineBranding, Kv2UxItem>
{
    /**
     * The upper clamp for the reported x in right-to-left layouts.
     */
    private static final int LIST_MAX_X_RTL = 947;
    private TemplateList.TemplateListProxy proxy = new TemplateList.TemplateListProxy<>(null);
    private Kv3TimeLineHighlightAssetListView assetListView;
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Moves between 0 and 1 using the x animator's timing, and is passed to the asset list in
     * init.
     */
    private final FloatAnimator rowFocusedAnimator = new FloatAnimator();

    public Kv3TimeLineItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
    }

    public void setFocused(boolean focused, boolean animate)
    {
        if (animate)
            rowFocusedAnimator.setValue(!focused ? 0 : 1);
        else
            rowFocusedAnimator.setTarget(!focused ? 0 : 1);
    }

    /**
     * Needs init to have run, since assetListView is set there.
     */
    public void translateY(float y)
    {
        assetListView.translateY(y);
    }

    @Override
    public void scroll(int newFocus, boolean animate, ListOfListEvent event)
    {
        super.scroll(newFocus, animate, event);
        // The event must be a Kv3TimeLineEvent or null. A null event, main or newValue leaves the
        // list expanded.
        Kv3TimeLineEvent ev = (Kv3TimeLineEvent) event;
        boolean collapsed = ev != null && ev.getMain() != null && ev.getMain().newValue != null
                && ev.getMain().newValue.getType() != MainStateProperty.Type.TIMELINE;
        assetListView.setCollapsed(collapsed, animate);
    }

    @Override
    public void setSource(Kv2UxItem source)
    {
        if (source != null)
        {
            // getNext supplies the list, and a null source empties it.
            Kv2NextAssetList next = source.getNext();
            proxy.setSource(next);
        }
        else
        {
            proxy.setSource(null);
        }
    }

    @Override
    public void init(Kv2TimeLineBranding brandingIn)
    {
        assetListView = (Kv3TimeLineHighlightAssetListView) findViewById(R.id.assetList);
        assetListView.init(brandingIn, proxy, rowFocusedAnimator);
        configure(assetListView);
    }

    public int getNewPosition(int enitePosition)
    {
        return enitePosition - 1;
    }

    /**
     * The list is focused on newFocus while scrolling uses newFocus - 1. For example, newFocus 0
     * gives -1, unfocuses the row and rewinds to 0, while newFocus 2 scrolls to 1.
     */
    @Override
    public void scroll(int newFocus, boolean animate)
    {
        int newPosition = getNewPosition(newFocus);
        super.scroll(newPosition, animate);
        assetListView.setFocus(newFocus);
        if (newPosition >= 0)
        {
            setFocused(true, animate);
            if (animate)
                assetListView.instantSmoothScrollToPosition(newPosition);
            else
                assetListView.smoothScrollToPosition(newPosition);
        }
        else
        {
            setFocused(false, animate);
            assetListView.instantSmoothScrollToPosition(0);
        }
    }

    /**
     * A null argument detaches the listener. The listener is built once and keeps the FloatValue
     * from the first non-null call, so later calls reattach it still writing to that value.
     */
    public void setXAnimatorSlave(FloatValue xAnimator)
    {
        if (xAnimator == null)
        {
            assetListView.removeOnScrollListener(onScrollListener);
        }
        else
        {
            if (onScrollListener == null)
            {
                onScrollListener = new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);
                        if (assetListView != null && assetListView.getChildCount() > 0)
                        {
                            View v = assetListView.getChildWithPosition(1);
                            if (v != null)
                            {
                                float x = v.getX();
                                // Example: in a left-to-right layout, x -30 reports 0 and x 120
                                // reports 120. In a right-to-left layout, x 1000 reports 947.
                                if (ViewUtils.isRTL(v))
                                    xAnimator.setValue(!(x <= LIST_MAX_X_RTL) ? LIST_MAX_X_RTL : x);
                                else
                                    xAnimator.setValue(!(x >= 0) ? 0 : x);
                            }
                        }
                    }
                };
            }
            assetListView.addOnScrollListener(onScrollListener);
        }
    }

}
