/*
 * Row of action glyphs backed by a proxy list whose source is the current item. On each controller
 * event carrying a new column, the matching child shows its focus layer and every other child
 * shows its unfocus layer, without scrolling.
 */
package com.cisco.sfp.trickmode.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.trickmode.kv2.control.Kv2TrickModeController;
import com.cisco.sfp.trickmode.kv2.control.Kv2TrickModeEvent;
import com.cisco.sfp.trickmode.kv2.mapper.Kv2ActionPresenter;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;

public class StaticListView extends SimpleListView implements Observer<Kv2TrickModeEvent>
{
    /**
     * Starts with a null source until `setSource` is called.
     */
    private final Proxy proxy = new Proxy();

    public StaticListView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Also subscribes this view to controller events. Call it only once per controller, or the
     * view is registered repeatedly.
     */
    public void init(final Kv2TrickModeBranding branding, final Kv2TrickModeController controller)
    {
        setData(new TemplateListAdapter(
                new Kv2ActionPresenter(branding, AdvancedPresenter.Mode.Direct),
                proxy
        ), false);

        controller.registerObserver(this);
    }

    public void setSource(Kv2UxItem item)
    {
        proxy.setSource(item);
    }

    /**
     * Remembered so that children laid out later get the same focus state in `onViewAdded`.
     */
    private int lastPosition;

    /**
     * Overridden to leave out the superclass call: no scrolling happens, only the focus and
     * unfocus alpha of the visible children changes.
     */
    @Override
    public void scrollToPosition(int position) {
        this.lastPosition = position;

        for (int i = 0, n = getChildCount(); i < n; i++)
        {
            handleChild(getChildAt(i), position);
        }
    }

    private void handleChild(View child, int position)
    {
        int childPosition = getChildLayoutPosition(child);

        Kv2AbstractViewHolder holder = (Kv2AbstractViewHolder)getViewHolder(child);
        // Focus and unfocus alphas always add up to 1, so exactly one of the two layers is visible
        // per child.
        float alpha = childPosition == position ? 1F : 0F;
        holder.getFocus().setAlpha(alpha);
        holder.getUnfocus().setAlpha(1 - alpha);
    }

    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);

        handleChild(child, lastPosition);
    }

    @Override
    public void onStateChanged(Kv2TrickModeEvent trickModeEvent)
    {
        // Events without a new column value leave the highlight unchanged.
        if (trickModeEvent.column.newValue != null)
        {
            scrollToPosition(trickModeEvent.column.newValue);
        }
    }

    static class Proxy extends TemplateList.TemplateListProxy<Kv2UxAsset, TemplateList<Kv2UxAsset>> {
        public Proxy() {
            super(null);
        }
    }
}
