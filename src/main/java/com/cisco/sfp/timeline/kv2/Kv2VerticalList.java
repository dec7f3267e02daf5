/*
 * Draws a recycled vertical list of channel rows whose look depends on the distance between each
 * row's layout position and the animated scroll value yAnimator. Each bound row gets a mixin that,
 * on scroll, nowIsSelected or controller updates, recomputes alpha, scale and translation of its
 * parts from that distance. drawChild also scales rows off the exact position around a shared
 * centre and shifts them by an offset proportional to their distance. A caller can defer a
 * callback until a row within one position of the scroll value is attached.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.MarqueeGroupView;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.views.CustomList;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineEvent;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv2.presenter.Kv2Presenter;
import com.cisco.sfp.timeline.kv2.presenter.Kv2ViewHolder;

public class Kv2VerticalList extends CustomList implements FloatValueUpdateListener {

    /**
     * Three-point tables passed to Utils.linearInterpolate with a position clamped to 0..2, where
     * 1 is the exactly focused row.
     */
    static final float[] TY_LOGO = new float[]{ -57f,  0f, -57f };
    static final float[] TY_UNFOCUS = new float[]{ 5f,  100f, 5f };

    /**
     * Shared with config; its value is compared with row layout positions, so a value of 4.0 means
     * row 4 is exactly focused.
     */
    FloatAnimator yAnimator;

    /**
     * Local animator starting at 1, timed like globalXTranslation; the mixins target 1 when the
     * asset type is Now or absent, else 0.
     */
    FloatAnimator nowIsSelected;

    FloatAnimator channelListFocusTitleWidth;

    IntValue zoomX;

    IntValue zoomY;

    FloatAnimator unfocusVisibility;

    /**
     * Last value received from config.zoomUnfocus; drawChild uses it as the scale for every row
     * not exactly focused.
     */
    float zoomUnfocus;

    public Kv2VerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before rows bind, because the mixin factory and the shared animators are installed
     * here; each mixin created is registered with the controller and unfocusVisibility and never
     * unregistered.
     */
    public void init(Kv2TimeLineConfig config) {
        yAnimator = config.yAnimator;
        channelListFocusTitleWidth = config.channelListFocusTitleWidth;
        zoomX = config.zoomUnfocusCenterX;
        zoomY = config.zoomUnfocusCenterY;

        nowIsSelected = new FloatAnimator("nowIsSelected", 1f);
        nowIsSelected.setAnimationInterpolator(config.globalXTranslation.getAnimationInterpolator());
        nowIsSelected.setAnimationDuration(config.globalXTranslation.getAnimationDuration());

        unfocusVisibility = config.channelListVisibility;

        config.zoomUnfocus.addUpdateListener(this);

        Kv2Presenter presenter = new Kv2Presenter(config.branding, AdvancedPresenter.Mode.Direct);

        presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2ViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2ViewHolder holder) {
                ViewHolderMixin mixin = new ViewHolderMixin(holder);
                config.controller.registerObserver(mixin);
                unfocusVisibility.addUpdateListener(mixin);
                return mixin;
            }
        });
        // The mixin factory is set before the presenter is handed over, so rows created from now
        // on get mixins.
        init(presenter, yAnimator);
        setData(config.model);
    }

    private boolean focusReady;

    Runnable onceFocusReady;

    /**
     * Once a focused row has attached, the runnable is posted straight away; otherwise only one is
     * held, and a second call before readiness replaces the first.
     */
    public void setOnceFocusReady(Runnable onceFocusReady) {
        if (focusReady) {
            post(onceFocusReady);
        } else {
            this.onceFocusReady = onceFocusReady;
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        onChildDetachedFromWindow(child);
        // focusReady latches on the first focused attach and is never cleared, so the stored
        // runnable is posted at most once this way.
        if (!focusReady) {
            if (isFocus(child)) {
                focusReady = true;
                if (onceFocusReady != null) {
                    post(onceFocusReady);
                }
            }
        }
    }

    /**
     * Multiplier for the per-row vertical offset in drawChild; deltaChildFloatValue forwards the
     * same number to each mixin's parallax listener.
     */
    private float deltaChild = 0f;

    FloatValue deltaChildFloatValue = new FloatValue();

    public void setDeltaChild(float delta) {
        deltaChild = delta;
        deltaChildFloatValue.setValue(deltaChild);
        invalidate();
    }

    /**
     * Per-row state and listeners; attach and detach add and remove the scroll, nowIsSelected and
     * width listeners so a recycled row stops following them while unbound.
     */
    protected class ViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2UxItem> implements FloatValueUpdateListener, Observer<Kv2TimeLineEvent> {

        final View view;

        final View icon;

        final View progressBar;

        final View title;

        final View number;

        final View unfocus;

        final View[] alphaReducedWhenUnfocusedHorizontally;

        final View categoryFocus;

        final RelativeLayout titleParent;

        final MarqueeGroupView titleMarquee;

        final View categoryUnfocus;

        final View logoAndChannelName;

        final View logo;
        final View channelNameFocus;
        final View channelName;

        final View[] parallaxViews;

        /**
         * Logo scale and base alpha at full unfocus; the alpha is further multiplied by
         * unfocusVisibility.
         */
        final static float LOGO_RATIO_UNFOCUS = 0.8214286f;
        final static float ALPHA_UNFOCUS = 0.4f;

        /**
         * True while the current asset type is Now or absent; starts true.
         */
        boolean selected = true;

        public ViewHolderMixin(Kv2ViewHolder holder) {
            this.view = holder.view;
            this.icon = holder.icon;
            this.progressBar = holder.progressBar;
            this.title = holder.title;
            this.number = holder.number;
            this.unfocus = holder.getUnfocus();
            this.alphaReducedWhenUnfocusedHorizontally = holder.alphaReducedWhenUnfocusedHorizontally;
            this.categoryFocus = holder.categoryFocus;
            this.titleParent = holder.titleParent;
            this.titleMarquee = holder.titleMarquee;
            this.categoryUnfocus = holder.categoryUnfocus;
            this.logoAndChannelName = holder.logoAndChannelName;

            this.logo = logoAndChannelName.findViewById(R.id.logoParent);
            this.channelNameFocus = logoAndChannelName.findViewById(R.id.channelNameContainer);
            this.channelName = logoAndChannelName.findViewById(R.id.channelNameContainerUnfocus);
            this.parallaxViews = holder.parallaxViews;

            // Applies parallax only to the exactly focused row and only when the value changed,
            // dividing it by 3. base uses integer division: three views with value 6 give 2, 0,
            // -2; four views give base 1, so offsets 2, 0, -2, -4.
            deltaChildFloatValue.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue property, float v) {
                    if (getDeltaY() == 0) {
                        float value = deltaChildFloatValue.getValue();
                        if (value != lastDeltaChildFloatValue) {
                            lastDeltaChildFloatValue = value;

                            float base = (parallaxViews.length - 1) / 2;
                            value /= 3f;
                            for (int i = 0; i < parallaxViews.length; i++) {
                                parallaxViews[i].setTranslationY((base - i) * value);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Layout position cached by onAnimationUpdate; getDeltaY and the parallax check read this
         * cached value.
         */
        int y;

        @Override
        public void attach() {
            view.setTranslationY(0);
            yAnimator.addUpdateListener(this);
            nowIsSelected.addUpdateListener(this);
            channelListFocusTitleWidth.addUpdateListener(widthListener);
        }

        @Override
        public void detach() {
            yAnimator.removeUpdateListener(this);
            nowIsSelected.removeUpdateListener(this);
            channelListFocusTitleWidth.removeUpdateListener(widthListener);
        }

        float lastDeltaChildFloatValue;

        /**
         * For example, row 5 while yAnimator is 4.5 gives 0.5.
         */
        final float getDeltaY() {
            return (y - yAnimator.getValue());
        }

        /**
         * The property and value arguments are ignored; everything is recomputed from the current
         * yAnimator, unfocusVisibility and nowIsSelected, so any trigger yields the same state.
         */
        @Override
        public void onAnimationUpdate(FloatValue property, float value) {
            y = getChildLayoutPosition(view);

            number.setTranslationY(0);

            float deltaY = getDeltaY();

            float focusFactor = Utils.clamp(Math.abs(deltaY));
            final float unfocusVisibility = Kv2VerticalList.this.unfocusVisibility.getValue();

            final float alphaUnFocus = ALPHA_UNFOCUS * unfocusVisibility;
            logoAndChannelName.setAlpha(Utils.mix(1f, alphaUnFocus, focusFactor));
            float logoRatio = Utils.mix(1f, LOGO_RATIO_UNFOCUS, focusFactor);
            // Pivot sits on the leading edge, the right edge under RTL, so the logo shrinks toward
            // the start.
            logo.setPivotX(ViewUtils.isRTL(Kv2VerticalList.this) ? logo.getWidth() : 0);
            logo.setPivotY(0);
            logo.setScaleX(logoRatio);
            logo.setScaleY(logoRatio);
            channelNameFocus.setAlpha(1 - focusFactor);
            channelName.setAlpha(focusFactor);

            // Cube of closeness; it exceeds 0.5 only when focusFactor is below about 0.206, so
            // progress bar and title are marked selected only near focus.
            final float f3 = (float) Math.pow(1f - focusFactor, 3f);
            progressBar.setSelected(f3 > 0.5f);
            title.setSelected(f3 > 0.5f && selected);

            unfocus.setAlpha((float) (Math.pow(focusFactor, 3d) * alphaUnFocus));

            if (selected) {
                categoryFocus.setAlpha(1f);
                categoryUnfocus.setAlpha(0f);
            } else {
                categoryFocus.setAlpha(0f);
                categoryUnfocus.setAlpha(1f);
            }

            // Shifts into the 0..2 table range with 1 at focus, for example deltaY -0.25 becomes
            // 0.75.
            deltaY = Utils.clamp(1f + deltaY, 0f, 2f);

            float ty = Utils.linearInterpolate(deltaY, TY_LOGO);

            logoAndChannelName.setTranslationY(ty);
            icon.setTranslationY(ty);

            unfocus.setTranslationY(Utils.linearInterpolate(deltaY, TY_UNFOCUS));

            number.setAlpha(f3);
            icon.setAlpha(f3);

            // Horizontal dimming: factor is 0.4 when nowIsSelected is 0 and 1 when it is 1.
            float factor = Utils.mix(0.4f, 1f, nowIsSelected.getValue());
            for (View alphaReducedWhenUnfocusedHorizontally : this.alphaReducedWhenUnfocusedHorizontally) {
                alphaReducedWhenUnfocusedHorizontally.setAlpha(f3 * factor);
                // The shared tempTy is rebuilt per view as -top, 0, -top/2, so each view's offset
                // depends on its own top.
                float termy = -alphaReducedWhenUnfocusedHorizontally.getTop();
                tempTy[0] = termy;
                tempTy[2] = termy / 2;
                alphaReducedWhenUnfocusedHorizontally.setTranslationY(Utils.linearInterpolate(deltaY, tempTy));

            }

        }

        final float tempTy[] = new float[]{0f, 0f, 0f};

        /**
         * Truncates the animated width to an int and relayouts the title only when that int
         * changes, sparing a layout pass on every frame.
         */
        final FloatValueUpdateListener widthListener = new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue property, float value) {
                if (titleParent != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleParent.getLayoutParams();
                    int newWidth = (int) value;
                    if (newWidth != lp.width) {
                        lp.width = newWidth;
                        titleParent.setLayoutParams(lp);
                        titleMarquee.requestLayout();
                    }
                }
            }
        };

        /**
         * Ignores events without a new main value; on a selection change it refreshes this row at
         * once and animates nowIsSelected toward 1 or 0.
         */
        @Override
        public void onStateChanged(Kv2TimeLineEvent event) {
            if (event.getMain().newValue != null) {
                Kv2AssetType tempAssetType = event.getAssetType().newValue;

                final boolean newSelected = ((tempAssetType == null) || (tempAssetType == Kv2AssetType.Now));

                if (selected != newSelected) {
                    selected = newSelected;

                    onAnimationUpdate(yAnimator, yAnimator.getValue());
                    nowIsSelected.setTarget(newSelected ? 1 : 0);
                }
            }
        }
    }

    /**
     * Rows at any nonzero distance, even fractional, are scaled around the zoom centre and shifted
     * by deltaChild times distance. Both transforms are undone in reverse order after drawing so
     * the next child starts clean. For example, deltaChild 10, yAnimator 3 and row 5 give deltaY
     * -2 and a shift of -20. Before init nothing is drawn and false is returned.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {

        boolean b = false;
        if (null != yAnimator) {
            float child_y = getChildLayoutPosition(child);

            float deltaY = yAnimator.getValue() - child_y;

            final float deltaChild = this.deltaChild * deltaY;

            float scale = 1f;

            if (deltaY != 0f) {
                // Zoom unfocus
                scale = zoomUnfocus;
            }

            if (scale != 1f) {
                canvas.scale(scale, scale, zoomX.getValue(), zoomY.getValue());
            }

            if (deltaChild != 0f) {
                canvas.translate(0f, deltaChild);
            }

            b = super.drawChild(canvas, child, drawingTime);

            if (deltaChild != 0f) {
                canvas.translate(0f, -deltaChild);
            }

            if (scale != 1f) {
                float scaleR = 1f / scale;
                canvas.scale(scaleR, scaleR, zoomX.getValue(), zoomY.getValue());
            }
        }
        return b;
    }

    /**
     * Returns the first focused child's parallax views in child order, or an empty array.
     */
    View[] getParallaxViews() {
        for (int i = 0, c = getChildCount(); i < c; i++) {
            View child = getChildAt(i);
            if (isFocus(child)) {
                return ((Kv2ViewHolder) getViewHolder(child)).parallaxViews;
            }
        }
        return new View[0];
    }

    /**
     * Strictly within one position, so at yAnimator 4.5 both rows 4 and 5 count as focused.
     */
    private boolean isFocus(View view) {
        float child_y = getChildLayoutPosition(view);

        float deltaY = yAnimator.getValue() - child_y;

        return Math.abs(deltaY) < 1;
    }

    /**
     * Stores the zoomUnfocus value and redraws so drawChild applies the new scale.
     */
    @Override
    public void onAnimationUpdate(FloatValue property, float value) {
        zoomUnfocus = value;
        invalidate();
    }

}
