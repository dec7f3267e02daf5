/*
 * A category row whose horizontal list shows the item's category asset list instead of now and
 * next labels. It keeps the inherited scroll(int, boolean), which shifts focus down by one and
 * then calls this class's scrollTo. This scrollTo scrolls the list to that position and does not
 * drive the row-focus animator.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;

public class Kv3TimeLineCategoryMoreView extends Kv3TimeLineCategoryView
{
    private TemplateList.TemplateListProxy proxy = new TemplateList.TemplateListProxy<>(null);
    private FloatValueUpdateListener onScrollListener;
    private final FloatAnimator rowFocusedAnimator = new FloatAnimator();
    private float initialNextPosition = 0;

    public Kv3TimeLineCategoryMoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
    }

    @Override
    public void scroll(int newFocus, boolean animate, ListOfListEvent event)
    {
        super.scroll(newFocus, animate, event);
    }

    /**
     * A non-null source feeds its category asset list into the proxy. A null source empties the
     * proxy and zeroes this class's own initialNextPosition.
     */
    @Override
    public void setSource(Kv3UxItem source)
    {
        if (source != null)
        {
            proxy.setSource(source.getCategoryAssetList());
        }
        else
        {
            proxy.setSource(null);
            initialNextPosition = 0;
        }
    }

    /**
     * The assetList child must be a Kv3TimeLineCategoryMoreAssetListView. It is stored in the
     * inherited field, so the parent's scroll and collapse code act on it.
     */
    @Override
    public void init(Kv2TimeLineBranding brandingIn)
    {
        assetListView = (Kv3TimeLineCategoryMoreAssetListView) findViewById(R.id.assetList);
        assetListView.init(brandingIn, proxy, rowFocusedAnimator);
        configure(assetListView);
    }

    @Override
    public void scroll(int newFocus, boolean animate)
    {
        super.scroll(newFocus, animate);
    }

    /**
     * A negative position scrolls back to index 0. For example, focus 0 gives 0 - 1 = -1 and
     * rewinds, while focus 3 gives position 2. The animate flag only chooses between the two
     * scroll calls.
     */
    @Override
    protected void scrollTo(int newFocus, int newPosition, boolean animate)
    {
        assetListView.setFocus(newFocus);
        if (newPosition >= 0)
        {
            if (animate)
                assetListView.instantSmoothScrollToPosition(newPosition);
            else
                assetListView.smoothScrollToPosition(newPosition);
        }
        else
        {
            assetListView.instantSmoothScrollToPosition(0);
        }

    }

}
