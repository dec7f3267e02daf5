/*
 * Hosts a summary item as a paged list of text blocks framed by left and right arrows whose alpha
 * follows the current page. setSource wraps the summary in a Kv2SummaryItemListImpl behind a fixed
 * proxy, and init hands that proxy, with the x animator, to the asset list. scroll moves the list
 * and retargets both arrows, while the proxy observer retargets the right arrow whenever a change
 * is reported.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuController;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.api.Kv2SummaryItemList;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryAsset;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryItemListImpl;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;

/**
 * Display a summary.
 * It is made of:
 * - the view itself,
 * - left arrow,
 * - the summary asset list.
 * - right arrow.
 */
public class Kv2ActionMenuSummaryItemView extends Kv2ActionMenuItemView<Kv2SummaryItem> {

    private Kv2ActionMenuSummaryAssetListView assetListView;

    /**
     * Alpha animators for the arrows: a target of 1 shows an arrow and 0 hides it.
     */
    private FloatAnimator arrowLeftVisibility = new FloatAnimator();
    private FloatAnimator arrowRightVisibility = new FloatAnimator();

    /**
     * Created once and never replaced, so the asset list bound in init keeps seeing whichever
     * source setSource installs later.
     */
    private final Kv2SummaryItemProxy itemProxy = new Kv2SummaryItemProxy();


    public Kv2ActionMenuSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        itemProxy.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                // Uses the x animator's target value as the current page, so the right arrow is
                // rechecked against the new count without any scroll.
                setRightArrowVisibility((int) xAnimator.getTargetValue().getValue(), true);
            }
        });
    }

    @Override
    public void setSource(Kv2SummaryItem model) {
        if (model != null) {
            // Wrapping turns the single summary into a list of blocks; a null model clears the
            // proxy's source instead.
            itemProxy.setSource(new Kv2SummaryItemListImpl(model));
        } else {
            itemProxy.setSource(null);
        }
    }

    @Override
    public void init(final Kv2ActionMenuBranding branding) {
        assetListView = (Kv2ActionMenuSummaryAssetListView) findViewById(R.id.assetList);
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);
        final View arrowLeft = findViewById(R.id.arrow_left);
        arrowLeftVisibility.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue value, float animatedValue) {
                arrowLeft.setAlpha(animatedValue);
            }
        });
        final View arrowRight = findViewById(R.id.arrow_right);
        arrowRightVisibility.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue value, float animatedValue) {
                arrowRight.setAlpha(animatedValue);
            }
        });
    }

    @Override
    public void scroll(final int pos, boolean immediate) {
        super.scroll(pos, immediate);
        if (immediate) {
            assetListView.scrollToPosition(pos);
        } else {
            assetListView.smoothScrollToPosition(pos);
        }
        // Example: pos 0 hides the left arrow; any later page shows it.
        arrowLeftVisibility.setTarget(pos > 0 ? 1 : 0, immediate);
        setRightArrowVisibility(pos, immediate);
    }

    /**
     * Set right arrow visibility.
     */
    private void setRightArrowVisibility(int pos, boolean immediate) {
        // The count is read from the proxy at call time, so it reflects the latest block count.
        int count = itemProxy.getCount();
        arrowRightVisibility.setTarget(Kv2ActionMenuController.canIncrementInSummary(pos, count) ? 1 : 0, immediate);
    }

    static class Kv2SummaryItemProxy extends ItemProxy<Kv2SummaryAsset> implements Kv2SummaryItemList {

    }
}
