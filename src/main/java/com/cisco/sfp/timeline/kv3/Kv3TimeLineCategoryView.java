/*
 * A timeline row that shows an item's now and next labels in a horizontal asset list. Outer focus
 * is shifted down by one, so outer focus 0 selects no label and sends the row's focus animator to
 * 0. Scroll events collapse the list whenever the main state is not TIMELINE. Once a shared x
 * value is attached with setXAnimatorMaster, the list slides sideways to follow it while the row
 * is focused.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.control.MainStateProperty;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

public class Kv3TimeLineCategoryView extends Kv2HighlightItemView<Kv2TimeLineBranding, Kv3UxItem>
{
    protected Kv3TimeLineCategoryAssetListView assetListView;
    private TemplateList.TemplateListProxy proxy = new TemplateList.TemplateListProxy<>(null);
    private FloatValueUpdateListener onScrollListener;
    /**
     * Moves between 0 (row unfocused) and 1 (focused) using the x animator's duration and
     * interpolator. The x listener acts only while this value is above 0.
     */
    private final FloatAnimator rowFocusedAnimator = new FloatAnimator();
    /**
     * The x of the list's child at position 1, captured once. A value of 0 means it has not been
     * measured yet, and only a null source resets it.
     */
    private float initialNextPosition = 0;

    public Kv3TimeLineCategoryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
    }

    /**
     * The event must be a Kv3TimeLineEvent or null, otherwise the cast throws. A null event, main
     * or newValue leaves the list expanded.
     */
    @Override
    public void scroll(int newFocus, boolean animate, ListOfListEvent event)
    {
        super.scroll(newFocus, animate, event);
        Kv3TimeLineEvent ev = (Kv3TimeLineEvent) event;
        boolean collapsed = ev != null && ev.getMain() != null && ev.getMain().newValue != null
                && ev.getMain().newValue.getType() != MainStateProperty.Type.TIMELINE;
        assetListView.setCollapsed(collapsed, animate);
    }

    public void setFocused(boolean focused, boolean animate)
    {
        if (animate)
            rowFocusedAnimator.setValue(!focused ? 0 : 1);
        else
            rowFocusedAnimator.setTarget(!focused ? 0 : 1);
    }

    @Override
    public void setSource(Kv3UxItem source)
    {
        if (source != null)
            proxy.setSource(new CategoryModel(source));
        else
        {
            proxy.setSource(null);
            initialNextPosition = 0;
        }
    }

    @Override
    public void init(Kv2TimeLineBranding brandingIn)
    {
        assetListView = (Kv3TimeLineCategoryAssetListView) findViewById(R.id.assetList);
        assetListView.init(brandingIn, proxy, rowFocusedAnimator);
        configure(assetListView);
    }

    /**
     * Outer focus 0 maps to -1 (no inner item), 1 maps to 0 and 2 maps to 1.
     */
    public int getNewPosition(int enitePosition)
    {
        return enitePosition - 1;
    }

    /**
     * The base class receives the shifted position, while scrollTo, which subclasses override,
     * receives both values.
     */
    @Override
    public void scroll(int newFocus, boolean animate)
    {
        int newPosition = getNewPosition(newFocus);
        super.scroll(newPosition, animate);
        scrollTo(newFocus, newPosition, animate);
    }

    /**
     * Returning to focus 0 clears any sideways offset left by the x listener.
     */
    protected void scrollTo(int newFocus, int newPosition, boolean animate)
    {
        assetListView.setFocus(newFocus);
        if (newFocus == 0)
        {
            assetListView.setTranslationX(0);
        }
        setFocused(newPosition >= 0, animate);
    }

    public void setXAnimatorMaster(FloatValue xAnimator)
    {

        // The listener is built on the first call and then reused, so removeXAnimatorMaster
        // detaches that same instance.
        if (onScrollListener == null)
        {
            onScrollListener = new FloatValueUpdateListener()
            {
                @Override
                public void onAnimationUpdate(FloatValue animation, float val)
                {
                    // Example: if child 1 is first seen at x 400, a shared value of 350 gives
                    // translationX -50. If that child sits at x 0 or less, no shift is applied.
                    if (rowFocusedAnimator.getValue() > 0)
                    {
                        if (initialNextPosition == 0 && assetListView.getChildWithPosition(1) != null)
                        {
                            initialNextPosition = assetListView.getChildWithPosition(1).getX();
                        }
                        if (initialNextPosition > 0)
                            assetListView.setTranslationX(val - initialNextPosition);
                    }
                }
            };
        }

        xAnimator.addUpdateListener(onScrollListener);
    }

    public void removeXAnimatorMaster(FloatValue xAnimator)
    {
        xAnimator.removeUpdateListener(onScrollListener);
    }

    /**
     * Holds two entries in a fixed order: index 0 is the now label and index 1 is the next label,
     * which is the child the x listener measures.
     */
    class CategoryModel extends TemplateList.AbstractTemplateList<Kv2CategoryAsset>
    {
        CategoryModel(Kv3UxItem item)
        {
            items.add(item.getNowLabel());
            items.add(item.getNextLabel());
        }
    }

}
