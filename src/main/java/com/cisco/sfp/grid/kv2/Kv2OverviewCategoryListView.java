/*
 * A header list of overview categories whose scroll position follows the grid's animated time
 * reference. On each tick of the time-reference animator, and when the proxy's first entry
 * changes, setTimeReference binary-searches the categories by start time. It then sets the shared
 * overview index animator to the chosen entry and scrolls that entry to a pixel offset derived
 * from its start time. Items take their width from their duration, and each item's unfocus view
 * fades by how far the animated index has passed it. The translation follows xOverviewTranslation,
 * shifted by up to 255 px as the list loses focus and mirrored in RTL.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.DateAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridCategoryLeftAnchorPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridCategoryLeftAnchorViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2LeftAnchorCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAsset;

public class Kv2OverviewCategoryListView extends Kv2HeaderOverviewListView {

    /**
     * Orders an asset against a time in milliseconds by start time minus the key; a negative
     * result means the asset starts earlier.
     */
    private final TemplateUtils.Comparator<Kv2OverviewCategoryAsset, Long> comparator = new TemplateUtils.Comparator<Kv2OverviewCategoryAsset, Long>() {
        @Override
        public int compare(Kv2OverviewCategoryAsset asset, Long aLong) {
            return (int) (asset.getStart().getTime() - aLong);
        }
    };

    public Kv2OverviewCategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by onRtlPropertiesChanged; flips the sign of the translation correction.
     */
    boolean rtl;

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        rtl = layoutDirection == LAYOUT_DIRECTION_RTL;
    }

    private float getTranslationCorrection() {
        // For example, listUnFocused of 1 gives 255; in RTL this becomes -255, so the listener's
        // value minus the correction shifts the list right instead of left.
        final float value = 255 * listUnFocused();
        return rtl ? -value : value;
    }

    @Override
    public void init(final GridConfig config) {
        super.init(config);

        config.xOverviewTranslation.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue float_value, float value) {
                Kv2OverviewCategoryListView.this.setTranslationX(value - getTranslationCorrection());
            }
        });

        final DateAnimator xTimeReferenceAnimator = config.xOverviewTimeReferenceAnimator;
        // Scrolling uses the same duration and interpolator as the shared overview index animator.
        setAnimationDuration(config.xOverviewIndexAnimator.getAnimationDuration());
        setAnimationInterpolator(config.xOverviewIndexAnimator.getAnimationInterpolator());

        xTimeReferenceAnimator.addUpdateListener(new IntValueUpdateListener() {
            @Override
            public void onAnimationUpdate(IntValue i, int value) {
                Kv2OverviewCategoryListView.this.setTimeReference(xTimeReferenceAnimator.getDate());
            }
        });

        // Realigns as soon as the proxy reports that its first entry has changed, without waiting
        // for the next animator tick.
        proxy.registerObserver(new FirstEntryObserver() {
            @Override
            protected void onFirstEntryChanged() {
                Kv2OverviewCategoryListView.this.setTimeReference(xTimeReferenceAnimator.getDate());
            }
        });
    }

    final float listUnFocused() {
        // Is 4 minus the main animator value, passed through Utils.clamp.
        // Kv2OverviewFocusListView.listFocused uses one minus the same expression, so the two
        // lists move in opposite directions.
        return Utils.clamp(4 - config.xMainAnimator.getValue());
    }

    protected void setTimeReference(final long timeRef) {
        final int size = proxy.getCount();

        // An empty list leaves the scroll position and the index animator untouched.
        if (size > 0) {
            final int position;

            final int bs = TemplateUtils.binarySearch(proxy, timeRef, comparator);
            if (bs < 0) {
                // re apply binsearch "-1" substraction to allow perfect match
                // we do it since we want to return a value even when no perfect match
                position = -1 - bs;
            } else {
                position = bs;
            }
            // A position past the end is held to the last entry. For example, with 4 entries and
            // bs of -5, position becomes 4 and real_position becomes 3.
            final int real_position = position >= size ? size - 1 : position;

            final Kv2OverviewCategoryAsset asset = proxy.get(real_position);
            // Positive when the chosen entry starts after the reference. The value is scaled by
            // timeToPxFactor into the pixel offset that scrollToPositionWithOffset applies to that
            // entry.
            final float offset = asset.getStart().getTime() - timeRef;


            final GridConfig config = this.config;
            // The index animator is retargeted before the scroll, so item fades and scroll
            // position track the same entry.
            this.config.xOverviewIndexAnimator.setTarget(real_position);
            mLinearLayoutManager.scrollToPositionWithOffset(real_position, (int)(offset * config.timeToPxFactor));
        }
        //else no op
    }

    @Override
    protected android.support.v17.leanback.widget.Presenter buildPresenter() {
        return new CustomPresenter();
    }

    class CustomPresenter extends Kv2GridCategoryLeftAnchorPresenter {
        public CustomPresenter() {
            // Runs from buildPresenter inside the base init, after config has been stored, so
            // config.branding is available here.
            super(config.branding, AdvancedPresenter.Mode.Direct);
        }

        @Override
        protected Kv2GridCategoryLeftAnchorViewHolder buildViewHolder(View view, ViewGroup parent) {
            return new CustomViewHolder(view);
        }

        @SuppressWarnings( "suppressed" )
        @Override
        public void onBindViewHolderImpl(Kv2GridCategoryLeftAnchorViewHolder vh, Kv2LeftAnchorCategoryAsset item) {
            // Only overview categories get a width derived from duration times timeToPxFactor;
            // other items keep their layout width. The width is set before the base binding runs.
            if (item instanceof Kv2OverviewCategoryAsset) {
                Kv2OverviewCategoryAsset asset = (Kv2OverviewCategoryAsset) item;

                final ViewGroup.LayoutParams params = vh.view.getLayoutParams();
                params.width = (int) (((float) asset.getDuration()) * config.timeToPxFactor);
            }
            super.onBindViewHolderImpl(vh, item);
        }
    }

    class CustomViewHolder extends Kv2GridCategoryLeftAnchorViewHolder implements FloatValueUpdateListener {
        private int xIndex;

        public CustomViewHolder(View view) {
            super(view);

            //remove the focus view
            ((ViewGroup) view).removeView(getFocus());

            // setClipToOutline exists from API 21, so clipping is turned off only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setClipToOutline(false);
                getUnfocus().setClipToOutline(false);
            }
        }

        @Override
        public void attach() {
            // The layout position is captured once at attach and reused on every animator update.
            xIndex = getChildLayoutPosition(view);
            config.xOverviewIndexAnimator.addUpdateListener(this);
        }

        @Override
        public void detach() {
            config.xOverviewIndexAnimator.removeUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(FloatValue xIndexAnimator, float xIndexAnimatorValue) {
            // Items more than one slot behind the animated index are hidden. Other items use
            // clamp(xIndex + 1 - value). For example, xIndex 2 at value 2.25 gives 0.75, while at
            // value 3.5 the first branch sets alpha 0.
            if (xIndex + 1 < config.xOverviewIndexAnimator.getValue()) {
                getUnfocus().setAlpha(0.0f);
            } else {
                final float alpha = Utils.clamp((float) (xIndex + 1) - config.xOverviewIndexAnimator.getValue());
                getUnfocus().setAlpha(alpha);
            }
        }
    }
}
