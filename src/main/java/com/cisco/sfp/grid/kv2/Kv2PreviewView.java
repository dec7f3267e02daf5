/*
 * Shows one preview asset of a service row in a single-item grid cell, picked by a fixed slot (0,
 * 1 or 2 through NowView, NextView and TonightView). init must run before bind or drawing: it
 * stores the shared GridConfig, follows this slot's translation animator and installs a presenter
 * whose view holder sets focus and fades a background rectangle from the shared main-x and y
 * animators. bind registers an observer on the service's preview list so the slot's asset is
 * re-read on each change, and unbind removes it. While the main animator sits between this slot
 * and the next, dispatchDraw cuts a moving strip out of the drawing.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.grid.kv2.mapper.Kv2SixteenByNinePresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2SixteenByNineViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class Kv2PreviewView extends SingletonView<Kv2PreviewAsset> implements VerticalListChild {

    // Slot of this view in the preview list and in config.xPreviewTranslation; it also offsets the
    // main animator position used for focus and clipping.
    private final int assetIndex;
    private GridConfig config;
    private boolean rtl;
    // Service bound by bind and cleared by unbind; its preview list is where observer is
    // registered.
    private Kv2ServiceItem currentValue;

    // Row animator looked up in attached; null before that, in which case the view holder compares
    // yAnimator against row 0.
    private GridConfig.ServiceAnimator serviceAnimator;

    final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
              @Override
              public void onChanged() {
                  if (currentValue != null) {
                      Kv2PreviewAssetList preview = currentValue.getPreview();
                      if (preview != null) {
                          // A list shorter than assetIndex + 1 clears the cell, e.g. a 2-item list
                          // leaves TonightView (slot 2) empty; a null preview list leaves the
                          // current data untouched.
                          setData(preview.getCount() > assetIndex ? preview.get(assetIndex) : null);
                      }
                  }
              }
          };

    // Private, so only the public constructor (slot 0) and the nested subclasses can choose a
    // slot.
    private Kv2PreviewView(Context context, AttributeSet attrs, int assetIndex) {
        super(context, attrs);
        this.assetIndex = assetIndex;
    }

    public Kv2PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void init(GridConfig config) {
        this.config = config;

        this.config.xPreviewTranslation[this.assetIndex]
                .addUpdateListener(new FloatValueUpdateListener() {
                    @Override
                    public void onAnimationUpdate(FloatValue key, float newValue) {
                        // Comparing with the current translation skips redundant layout changes
                        // and redraws.
                        if (newValue != getTranslationX()) {
                            setTranslationX(newValue);
                            invalidate();
                        }
                    }
                });

        // The anonymous presenter only swaps in CustomViewHolder, which needs this view for
        // config, slot, rtl and serviceAnimator.
        setPresenter(new Kv2SixteenByNinePresenter(this.config.branding, AdvancedPresenter.Mode.Direct) {
            @Override
            protected Kv2SixteenByNineViewHolder buildViewHolder(View view, ViewGroup parent) {
                return new CustomViewHolder(view, Kv2PreviewView.this);
            }
        });
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Records the direction for clipping and mirrors an elastic child already presented;
        // attach applies it to children presented later.
        rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        View view = getView();
        if (view instanceof Kv2Elastic) {
            ((Kv2Elastic) view).setReverse(rtl);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // doClip returns a save count only when it clipped, so the canvas is restored exactly when
        // it was saved.
        Integer num = doClip(canvas);
        super.dispatchDraw(canvas);
        if (num != null) {
            canvas.restoreToCount(num);
        }
    }

    Integer doClip(Canvas canvas) {
        Integer num = null;
        // Example: slot 1 with the main animator at 2.5 gives 0.5, so clipping applies; at whole
        // positions the value is 0 or 1 and nothing is clipped.
        float value = config.xMainAnimator.getValue() - 1 - assetIndex;
        if (value > 0 && value < 1) {
            num = canvas.save();
            // DIFFERENCE excludes the strip from drawing; the width passed is a fixed 405 rather
            // than the view's width.
            canvas.clipRect(getClippingDiffRect(value, rtl, 405,
                                                getHeight()), Region.Op.DIFFERENCE);
        }

        return num;
    }

    // Builds a strip up to 201 wide whose leading edge moves 456 * value from the start side. LTR:
    // value 0.5 gives progress 228, so 27..228; value 0.25 gives 0..114. RTL mirrors from
    // maxWidth: with 405 and value 0.5 the right edge is 177, so 177..378. Every branch assigns
    // rect, so the result is never null.
    static Rect getClippingDiffRect(float value, boolean rtl, int maxWidth, int maxHeight) {
        Rect rect = null;
        int progress = (int) (456f * value);
        if (rtl) {
            int right = maxWidth - progress;
            if (right < maxWidth - 201) {
                rect = new Rect(right, 0, (right + 201), maxHeight);
            } else {
                rect = new Rect(right, 0, maxWidth, maxHeight);
            }
        } else {
            if (progress > 201) {
                rect = new Rect(progress - 201, 0, progress, maxHeight);
            } else {
                rect = new Rect(0, 0, progress, maxHeight);
            }
        }
        return rect;
    }

    static class CustomViewHolder extends Kv2SixteenByNineViewHolder implements FloatValueUpdateListener {
        /**
         * Background rectangle added at child index 0 so the other children draw over it, sized
         * 399 by 144.
         */
        final View rectangle;
        final Kv2PreviewView container;

        public CustomViewHolder(View view, Kv2PreviewView container) {
            super(view);
            this.container = container;
            ViewGroup v = (ViewGroup) view;
            rectangle = new Rectangle(container.getContext());
            v.addView(rectangle, 0);
            rectangle.getLayoutParams().width = 399;
            rectangle.getLayoutParams().height = 144;
        }

        /**
         * Ignores which animator fired and recomputes from both. With the main animator on this
         * slot and yAnimator on this row, the rectangle is hidden, the view is selected and focus
         * is full; with yAnimator a full row away, focus is 0 and the rectangle takes the
         * horizontal factor as alpha.
         */
        @Override
        public void onAnimationUpdate(FloatValue key, float newValue) {
            // get a reference to the main horizontal scroll animator
            FloatValue mxa = container.config.xMainAnimator;
            // horizontal focus: 1 when the main animator is on this asset
            float maAnim = 1 - Utils.clamp(Math.abs(mxa.getValue() - 1 - container.assetIndex));
            // fade-out the rectangle as the asset approaches the current selectable service
            int currentIndex = container.serviceAnimator == null ? 0 : container.serviceAnimator.getIndex();
            float currYAnim = container.config.yAnimator.getValue();
            float focusStrength = 1 - Utils.clamp(Math.abs(currYAnim - currentIndex));
            float alpha = maAnim * focusStrength;
            // The rectangle shows in rows away from the vertical focus and disappears in the
            // focused row, scaled by horizontal focus.
            rectangle.setAlpha((1 - focusStrength) * maAnim);
            // Selection flips at half of the combined horizontal and vertical focus.
            view.setSelected(alpha > .5);
            ((Kv2Elastic) view).setFocusStrength(alpha);
        }

        @Override
        public void attach() {
            super.attach();
            // Both listeners must be removed in detach, or detached holders would keep receiving
            // updates.
            container.config.xMainAnimator.addUpdateListener(this);
            container.config.yAnimator.addUpdateListener(this);
            ((Kv2Elastic) view).setReverse(container.rtl);
        }

        @Override
        public void detach() {
            super.detach();
            container.config.xMainAnimator.removeUpdateListener(this);
            container.config.yAnimator.removeUpdateListener(this);
        }
    }

    @Override
    public void bind(Kv2ServiceItem item) {
        // Calling onChanged right after registering loads the slot's asset at once instead of
        // waiting for the list to change.
        currentValue = item;
        if (currentValue != null) {
            Kv2PreviewAssetList list = currentValue.getPreview();
            if (list != null) {
                list.registerObserver(observer);
                observer.onChanged();
            }
        }
    }

    @Override
    public void unbind() {
        // Unregistering has to happen before currentValue is cleared, since the list is only
        // reachable through it.
        if (currentValue != null && currentValue.getPreview() != null) {
            currentValue.getPreview().unregisterObserver(observer);
        }
        currentValue = null;
        setData(null);
    }

    @Override
    public void attached(int index) {
        // index is the row position used as the key into the shared animator cache.
        serviceAnimator = config.serviceAnimatorCache.get(index);
    }

    @Override
    public void detached() {
    }

    // Slot 0 of the preview list.
    public static class NowView extends Kv2PreviewView {
        public NowView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
        }
    }

    // Slot 1 of the preview list.
    public static class NextView extends Kv2PreviewView {
        public NextView(Context context, AttributeSet attrs) {
            super(context, attrs, 1);
        }
    }

    // Slot 2 of the preview list.
    public static class TonightView extends Kv2PreviewView {
        public TonightView(Context context, AttributeSet attrs) {
            super(context, attrs, 2);
        }
    }
}
