/*
 * Timeline asset row that holds a focused and an unfocused child view and adapts its look to its
 * position in the parent Kv3TimeLineHighlightAssetListView. The position and the child views are
 * looked up in onAttachedToWindow, so the other methods depend on the view having been attached.
 * In collapsed mode the second row is pushed down by COLLAPSED_OFFSET_Y while its unfocused view
 * is shifted back to follow the parent scroll. collapseAnimator carries a value of 1 for expanded
 * and 0 for collapsed, which fades the second row's asset containers and the whole third row.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;

public class Kv3TimeLineAsset extends RelativeLayout implements FloatValueUpdateListener {

    /**
     * Vertical offset of the second row in collapsed mode; Kv3TimeLineCategory uses the same 243
     * for its label.
     */
    public static final float COLLAPSED_OFFSET_Y = 243f;
    private static final int DURATION = 300;

    private View focus, unfocus, assetContainerFocus, assetContainerUnFocus;
    /**
     * Layout position in the parent, null until the view is first attached; the comparisons below
     * unbox it.
     */
    private Integer pos;
    private boolean isChannelAsset = false;
    /**
     * Null until updateCollapsedMode is first called.
     */
    private Boolean isCollapsed;
    private final FloatScroller collapseAnimator = new FloatScroller("collapseAnimator");

    public Kv3TimeLineAsset(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Kv3TimeLineAsset(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Kv3TimeLineAsset(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Kv3TimeLineAsset(Context context) {
        super(context);
        collapseAnimator.setAnimationInterpolator(AnimationUtils.loadInterpolator(context, R.anim.i33o100));
        collapseAnimator.setAnimationDuration(DURATION);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        focus = findViewById(R.id.focus);
        unfocus = findViewById(R.id.unfocus);
        assetContainerFocus = focus.findViewById(R.id.assetContainer);
        assetContainerUnFocus = unfocus.findViewById(R.id.assetContainer);

        pos = ((Kv3TimeLineHighlightAssetListView) this.getParent()).getChildLayoutPosition(this);
        // isChannelAsset is read only here, so setIsChannelAsset must run before attach to keep
        // the category labels on rows past the second.
        if (pos > 1 && !isChannelAsset) {
            focus.findViewById(R.id.category).setVisibility(GONE);
            unfocus.findViewById(R.id.category).setVisibility(GONE);
        }

        // separators are always hidden
        focus.findViewById(R.id.separator).setVisibility(GONE);
        unfocus.findViewById(R.id.separator).setVisibility(GONE);

        resetPosition();

        // Paired with the removal in onDetachedFromWindow, so a detached row stops receiving
        // animation values.
        collapseAnimator.addUpdateListener(this);
    }

    /**
     * Reset position and alpha
     */
    public void resetPosition() {
        // The guard is needed because the child views and pos are set only on attach, and
        // isCollapsed is checked for null before it is unboxed.
        if (isAttachedToWindow()) {
            setAlpha(1f);
            assetContainerFocus.setAlpha(1f);
            assetContainerUnFocus.setAlpha(1f);
            focus.setTranslationY(0f);
            // in collapsed mode the second item keeps its collapsed offset
            if (pos == 1 && (isCollapsed != null && isCollapsed)) {
                translateYCollapsedUnfocusAsset(0f);
            } else {
                setTranslationY(0);
                unfocus.setTranslationY(0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        collapseAnimator.removeUpdateListener(this);
    }

    /**
     * Update collapsed mode
     *
     * @param isCollapsedMode
     * @param isAnimated
     */
    public void updateCollapsedMode(Boolean isCollapsedMode, boolean isAnimated) {
        this.isCollapsed = isCollapsedMode;
        // first item: reset the focus translation
        if (pos == 0) {
            focus.setTranslationY(0);
        }
        // second item : Unfocused
        else if (pos == 1) {
            if (isCollapsedMode) {
                translateYCollapsedUnfocusAsset(0f);
            } else {
                setTranslationY(0);
                unfocus.setTranslationY(0f);
            }
        }

        // 0 means collapsed and 1 expanded; onAnimationUpdate uses the value directly as alpha, so
        // collapsing fades out the second row's containers and the third row.
        float targetValue = isCollapsedMode ? 0f : 1f;
        if (isAnimated) {
            collapseAnimator.setValue(targetValue);
        } else {
            collapseAnimator.setTarget(targetValue);
        }
    }


    /**
     * In collapsed mode, positions are different then the transition is handled by this layout
     *
     * @param parentScrollY
     */
    public void translateYCollapsedMode(float parentScrollY) {
        // Rows other than the first two ignore the parent scroll.
        if (pos == 0) {
            focus.setTranslationY(parentScrollY);
        }
        // translate this layout and shift the unfocus view back
        else if (pos == 1) {
            translateYCollapsedUnfocusAsset(parentScrollY);
        }
    }

    /**
     * Translate the unfocus asset in collapsed mode
     *
     * @param parentScrollY
     */
    private void translateYCollapsedUnfocusAsset(float parentScrollY) {
        // Example: with parentScrollY 100 the layout moves down 243 and the unfocused view moves
        // by 100 - 243 = -143, so it ends 100 below its rest position while the rest of the row
        // stays at 243.
        setTranslationY(COLLAPSED_OFFSET_Y);
        // shift the view since the layout has been translated
        unfocus.setTranslationY(parentScrollY - COLLAPSED_OFFSET_Y);
    }

    @Override
    public void onAnimationUpdate(FloatValue animator, float value) {
        // second item: fade the asset containers
        if (pos == 1) {
            assetContainerFocus.setAlpha(value);
            assetContainerUnFocus.setAlpha(value);
        }
        // third item: fade the whole layout
        else if (pos == 2) {
            this.setAlpha(value);
        }
    }

    public boolean isChannelAsset() {
        return isChannelAsset;
    }

    public void setIsChannelAsset(boolean isChannelAsset) {
        this.isChannelAsset = isChannelAsset;
    }
}
