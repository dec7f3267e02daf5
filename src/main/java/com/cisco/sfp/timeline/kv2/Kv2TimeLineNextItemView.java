/*
 * Drives the timeline column of upcoming assets, with a channel icon and channel info panel beside
 * it. One proxy feeds the item's next asset list to both the asset list and the metadata list,
 * which also share rowFocusedAnimator. scroll converts the timeline position into a list position,
 * and changes to the x animator fade the icon and channel info. NextObserver shows or hides the
 * category label that lives elsewhere in the root view. That label is found on attach and released
 * on detach, and init must run before setSource because setSource writes to views that init looks
 * up.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.timeline.kv2.mapper.Kv2ChannelListIconWhitePresenter;
import com.cisco.sfp.timeline.kv2.mapper.Kv2ChannelListItemFocusBlackPresenter;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

/**
 * The right item of the time line should change the position of the scrolling view, but unlike other list items, the component
 * preserves its list position when scrolling up/down.
 */
public class Kv2TimeLineNextItemView extends Kv2HighlightItemView<Kv2TimeLineBranding, Kv2UxItem> implements FloatValueUpdateListener {

    /**
     * Alpha keyframes; onAnimationUpdate passes the x value plus one, so an x value of -1 samples
     * at 0 and 0 samples at 1.
     */
    private static final float[] ALPHA_CHANNEL_INFO = new float[]{0.0f, 1.0f};

    /*
     * Animator for the focus state of the row, sharing the timing of the x animator
     */
    private final FloatAnimator rowFocusedAnimator;

    /**
     * Starts with no source; setSource repoints it, and both lists follow because init hands them
     * this same proxy.
     */
    private TemplateList.TemplateListProxy proxy = new TemplateList.TemplateListProxy<>(null);
    private SingletonView icon;
    private SingletonView categoryNext;
    private SingletonView channelInfo;
    private NextObserver nextObserver;
    private Kv2CategoryAsset nextLabel;
    private Kv2TimeLineHighlightAssetListView assetListView;
    private Kv2TimeLineMetadataListView metadataListView;
    /**
     * Stored so that onAttachedToWindow can apply visibility reported before categoryNext was
     * found.
     */
    private boolean hasNext;


    public Kv2TimeLineNextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowFocusedAnimator = new FloatAnimator();
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
        // Registered in the constructor, before init assigns icon and channelInfo; this is why
        // onAnimationUpdate checks them for null.
        xAnimator.addUpdateListener(this);
    }

    public void setFocused(boolean focused, boolean immediate) {
        // Immediate jumps straight to 1 or 0; otherwise the animator runs toward that target with
        // the x animator's timing.
        if (immediate) {
            rowFocusedAnimator.setValue(focused ? 1f : 0f);
        } else {
            rowFocusedAnimator.setTarget(focused ? 1f : 0f);
        }
    }

    @Override
    public void setSource(Kv2UxItem item) {
        if (null != nextObserver) {
            // The old list must stop reporting, or its changes would toggle hasNext for the new
            // item.
            nextObserver.unregister();
        }
        if (null != item) {
            icon.setData(item);
            channelInfo.setData(item);
            Kv2NextAssetList nextAssetList = item.getNext();
            proxy.setSource(nextAssetList);
            this.nextLabel = item.getNextLabel();
            // The observer calls onChanged in its constructor, so hasNext matches the new list
            // before any change event arrives.
            this.nextObserver = new NextObserver(nextAssetList);
        } else {
            icon.setData(null);
            channelInfo.setData(null);
            proxy.setSource(null);
            this.nextLabel = null;
            this.nextObserver = null;
        }
    }

    @Override
    public void init(Kv2TimeLineBranding templateConfig) {
        this.assetListView = (Kv2TimeLineHighlightAssetListView) findViewById(R.id.assetList);
        assetListView.init(templateConfig, proxy, rowFocusedAnimator);
        configure(assetListView);

        this.metadataListView = (Kv2TimeLineMetadataListView) findViewById(R.id.metadata);
        metadataListView.init(templateConfig, proxy, rowFocusedAnimator);
        configure(metadataListView);

        this.channelInfo = (SingletonView) findViewById(R.id.channelInfo);
        channelInfo.setPresenter(new Kv2ChannelListItemFocusBlackPresenter(templateConfig, AdvancedPresenter.Mode.Direct));

        this.icon = (SingletonView) findViewById(R.id.icon);
        icon.setPresenter(new Kv2ChannelListIconWhitePresenter(templateConfig, AdvancedPresenter.Mode.Direct));

    }

    public int getNewPosition(int currentPosition) {
        // For example, position 1 maps to 0, the first next asset, and position 0 maps to -1,
        // which scroll treats as unfocused.
        return currentPosition - 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The label sits outside this view's subtree, so it is found through the root view and
        // given the stored label and visibility.
        categoryNext = (SingletonView) getRootView().findViewById(R.id.categoryNext);
        categoryNext.setData(nextLabel);
        /*
         * We do not need a highlight effect for the category label when not focused (as for the catchup and restart categories)
         */
        categoryNext.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
        SingletonHelper.setCategoryFocus(categoryNext, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, setHasNext only records the flag, and onAttachedToWindow applies it when
        // the view is attached again.
        categoryNext = null;
    }

    /**
     * Tell if the nextAssetList presenter should be shown
     *
     * @param hasNext whether or not the nextAssetList presenter should be shown
     */
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        if (categoryNext != null) {
            categoryNext.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Look for changes in the next assets in the nextAssetList and show/hide the category accordingly
     */
    final class NextObserver extends ObjectAdapter.DataObserver {
        final Kv2NextAssetList nextAssetList;

        NextObserver(Kv2NextAssetList nextAssetList) {
            this.nextAssetList = nextAssetList;
            if (null != nextAssetList) {
                this.onChanged();
                nextAssetList.registerObserver(this);
            }
        }

        @Override
        public void onChanged() {
            // An empty list hides the category; any asset shows it.
            setHasNext(nextAssetList.getCount() > 0);
        }

        void unregister() {
            if (null != nextAssetList) {
                nextAssetList.unregisterObserver(this);
            }
        }
    }

    @Override
    public void onAnimationUpdate(FloatValue anim, float value) {
        if (channelInfo != null) {
            // With the x value moving from -1 to 0, the icon and info fade between the two
            // keyframes together.
            channelInfo.setAlpha(Utils.linearInterpolate(value + 1, ALPHA_CHANNEL_INFO));
        }
        if (icon != null) {
            icon.setAlpha(Utils.linearInterpolate(value + 1, ALPHA_CHANNEL_INFO));
        }
    }

    @Override
    public void scroll(int currentPosition, boolean immediate) {
        int newPosition = getNewPosition(currentPosition);
        // The base scroll receives the mapped position, not the raw timeline one.
        super.scroll(newPosition, immediate);
        // A non-negative position means focus is inside this column, so both lists follow it and
        // the category label is highlighted.
        if (newPosition >= 0) {
            setFocused(true, immediate);
            if (immediate) {
                assetListView.scrollToPosition(newPosition);
                metadataListView.scrollToPosition(newPosition);
            } else {
                assetListView.smoothScrollToPosition(newPosition);
                metadataListView.smoothScrollToPosition(newPosition);
            }

            SingletonHelper.setCategoryFocus(categoryNext, true);
        } else {
            // Leaving the column resets both lists to the first asset at once, so focus returns to
            // the start.
            setFocused(false, immediate);
            assetListView.scrollToPosition(0);
            metadataListView.scrollToPosition(0);
            SingletonHelper.setCategoryFocus(categoryNext, false);
        }
    }
}
