/*
 * Horizontal list of category labels that tracks the controller's selected column and draws a
 * notched clip while it is only partly activated. Category events from the controller scroll the
 * list. The scroll overrides move the focused look from the old selected label to the new one.
 * Labels attached later are given the right focus as they appear. Each view holder animates its
 * underline strength whenever the selected state of its item changes between binds. dispatchDraw
 * uses activationLevel, which is set from outside, to shift and clip the drawing.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.views.Kv2ElasticLabelViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2CategoryFocusedPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2CategoryFocusedViewHolder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

import java.util.WeakHashMap;

public class Kv2FullContentCategorySelectedListView extends Kv2ElasticListView {
    /**
     * Last selected state seen per item, so that a rebind can tell a real change from a first
     * bind. Weak keys let dropped items leave the map.
     */
    final WeakHashMap<Kv2UxItem, Boolean> selections = new WeakHashMap<>();
    final ClipPath clipPath = new ClipPath(false);
    final ClipPath clipPathRTL = new ClipPath(true);

    private float activationLevel;

    public Kv2FullContentCategorySelectedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // Ties the activated state to visibility, so a hidden list is never left activated.
        setActivated(visibility == View.VISIBLE);
    }

    public void init(Kv2FullContentConfig fullContentConfig) {
        final CategoryPresenter categoryPresenter = new CategoryPresenter(fullContentConfig.branding, AdvancedPresenter.Mode.Direct);
        setData(new TemplateListAdapter(categoryPresenter, fullContentConfig.model.getCategories()), false);

        fullContentConfig.controller.registerObserver(new Observer<Kv2FullContentEvent>() {
            @Override
            public void onStateChanged(Kv2FullContentEvent event) {
                if (event instanceof Kv2FullContentEvent.Category) {
                    Integer categoryIndex = ((Kv2FullContentEvent.Category) event).getColumn().newValue;
                    if (event instanceof Kv2FullContentEvent.CategoryToCategory) {
                        // Moves between categories animate; any other category event jumps
                        // straight to the column.
                        smoothScrollToPosition(categoryIndex);
                    } else {
                        scrollToPosition(categoryIndex);
                    }
                }
            }
        });
    }

    @Override
    public void scrollToPosition(int position) {
        // The selected label loses focus and the target gains it before scrolling.
        // getChildWithPosition may return no view for positions that are not attached, which
        // setFocus ignores.
        setFocus((Kv2ElasticLabelViewGroup) getChildWithPosition(getSelection()), 0);
        setFocus((Kv2ElasticLabelViewGroup) getChildWithPosition(position), 1);
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        setFocus((Kv2ElasticLabelViewGroup) getChildWithPosition(getSelection()), 0);
        setFocus((Kv2ElasticLabelViewGroup) getChildWithPosition(position), 1);
        super.smoothScrollToPosition(position);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Recycled or newly attached labels take full focus only if they sit at the current
        // selection, so off-screen changes still appear correctly.
        setFocus((Kv2ElasticLabelViewGroup) child, getChildLayoutPosition(child) == getSelection() ? 1 : 0);
    }

    private void setFocus(Kv2ElasticLabelViewGroup elastic, int focus) {
        if (elastic != null) {
            elastic.setSelected(focus == 1);
            elastic.setFocusAlpha(focus);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (activationLevel < 1) {
            // At level 0 the offset is the full 225; at level 0.5 it is 112, since 112.5 is
            // truncated.
            int offset = (int) ((1 - activationLevel) * ClipPath.focusHeight);
            canvas.translate(0, -offset);
            canvas.clipPath(ViewUtils.isRTL(this)? clipPathRTL : clipPath);
            // The clip is placed offset pixels up, but content is moved back by 0.8 × offset, so
            // it sits only 0.2 × offset up. At level 0 the path is 225 px up and content 45 px up.
            canvas.translate(0, 0.8f * offset);
        }
        super.dispatchDraw(canvas);
    }

    public void setActivationLevel(float activationLevel) {
        this.activationLevel = activationLevel;
    }

    class CategoryPresenter extends Kv2CategoryFocusedPresenter {
        CategoryPresenter(Kv2FullContentBranding branding, AdvancedPresenter.Mode mode) {
            super(branding, mode);
        }

        @Override
        protected Kv2CategoryFocusedViewHolder buildViewHolder(View view, ViewGroup parent) {
            return new CategoryViewHolder(view);
        }
    }

    class CategoryViewHolder extends Kv2CategoryFocusedViewHolder {
        private final UnderlinedTextView focusTextView;
        private final UnderlinedTextView unfocusTextView;

        CategoryViewHolder(View view) {
            super(view);

            focusTextView = (UnderlinedTextView) getFocus().findViewById(R.id.line);
            unfocusTextView = (UnderlinedTextView) getUnfocus().findViewById(R.id.line);
        }

        @Override
        public void bind(Binder binder, Kv2UxItem item) {
            super.bind(binder, item);

            Boolean previous = selections.get(item);
            boolean curr = Boolean.TRUE.equals(item.isSelected());
            float strength = curr ? 1 : 0;

            // Animates only when an earlier state exists and differs. A first bind, or an
            // unchanged state, sets the strength directly and records it.
            if (previous != null && !previous.equals(curr)) {
                if (previous != curr) {
                    selections.put(item, curr);
                    ObjectAnimator objectAnimator = new ObjectAnimator();
                    objectAnimator.setDuration(450);
                    objectAnimator.setTarget(this);
                    objectAnimator.setPropertyName("strength");
                    // ObjectAnimator drives the public setStrength of this holder through the
                    // "strength" property, moving from the old value to the new one over 450 ms.
                    objectAnimator.setFloatValues(1 - strength, strength);
                    objectAnimator.start();
                }
            } else {
                selections.put(item, curr);
                setStrength(strength);
            }
        }

        public void setStrength(float strength) {
            focusTextView.setStrength(strength);
            unfocusTextView.setStrength(strength);
        }
    }

    /**
     * Outline 1920 wide and 144 high, with a slot 399 wide from x = 345 that reaches down to 225
     * for the focused label.
     */
    class ClipPath extends Path {
        private static final int listSize = 1920;
        private static final int focusHeight = 225;
        private static final int focusWidth = 399;
        private static final int unfocusHeight = 144;
        private static final int offsetH = 345;

        ClipPath(boolean rtl) {
            //unselectLeft
            moveTo(0, 0);
            lineTo(0, unfocusHeight);
            lineTo(offsetH, unfocusHeight);

            //select
            lineTo(offsetH, focusHeight);
            lineTo(offsetH + focusWidth, focusHeight);
            lineTo(offsetH + focusWidth, unfocusHeight);

            //unselectRight
            lineTo(listSize, unfocusHeight);
            lineTo(listSize, 0);

            //close
            lineTo(0, 0);

            // Mirrors the outline around x = 960, so the slot moves to the matching place from the
            // right edge.
            if (rtl) {
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1, listSize / 2, 0);
                transform(matrix);
            }
        }
    }
}
