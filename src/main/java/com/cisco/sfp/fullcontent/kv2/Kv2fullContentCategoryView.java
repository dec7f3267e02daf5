/*
 * Lays out the category header of the full-content screen: a list of categories drawn unfocused
 * and a separate focused list, switched by controller events. init fills the unfocused list
 * through a presenter whose mixin underlines selected categories, initialises the focused list and
 * subscribes to the controller. On a Starting or Toggling event the unfocused list slides by its
 * own height (focused) or back to 0, and focusAnimator moves toward 1 or 0; each animator step
 * sets the focused list's activation level. focusAnimator copies duration and interpolator from
 * the shared yAnimator so both motions run in step.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2CategoryUnfocusPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2CategoryUnfocusViewHolder;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;

public class Kv2fullContentCategoryView extends RelativeLayout {

    /**
     * Drives the focused list's activation level between 0 and 1; the observer sets its target and
     * the update listener in init applies each value.
     */
    private final FloatAnimator focusAnimator = new FloatAnimator();

    public Kv2fullContentCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Kv2FullContentConfig config) {
        final FloatScroller yAnimator = config.yAnimator;
        focusAnimator.setAnimationDuration(yAnimator.getAnimationDuration());
        focusAnimator.setAnimationInterpolator(yAnimator.getAnimationInterpolator());

        final SimpleListView unfocusList = findViewById(R.id.category_unfocused_list);

        Kv2CategoryUnfocusPresenter unfocusPresenter = new Kv2CategoryUnfocusPresenter(config.branding, AdvancedPresenter.Mode.Direct);

        unfocusPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2CategoryUnfocusViewHolder>() {

            @Override
            public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2CategoryUnfocusViewHolder viewHolder) {
                return new CategoryUnfocusViewHolderMixin<>(viewHolder);
            }
        });

        unfocusList.setData(new TemplateListAdapter<>(unfocusPresenter, config.model.getCategories()), false);

        final Kv2FullContentCategorySelectedListView focusList = findViewById(R.id.category_focused_list);
        focusList.init(config);

        config.controller.registerObserver(new Observer<Kv2FullContentEvent>() {

            @Override
            public void onStateChanged(Kv2FullContentEvent state) {
                System.out.println(state);
                if (state instanceof Kv2FullContentEvent.Starting || state instanceof Kv2FullContentEvent.Toggling) {
                    boolean teleported = state instanceof Kv2FullContentEvent.Starting;
                    // Focus follows whether the event is also a Category event; a Starting event
                    // jumps to the end state instead of animating.
                    boolean focused = state instanceof Kv2FullContentEvent.Category;

                    /**
                     * UNFOCUSED LIST
                     */
                    int nextState = focused ? unfocusList.getLayoutParams().height : 0;
                    // Focused: the unfocused list moves down by its own layout height; for
                    // example, a height of 80 gives translationY 80 and then hides the list, while
                    // 0 brings it back.
                    setTranslation(yAnimator, unfocusList, nextState, teleported);

                    /**
                     * FOCUSED LIST
                     */
                    focusAnimator.setTarget(focused ? 1 : 0, teleported);
                }
            }
        });

        focusAnimator.addUpdateListener(new FloatValueUpdateListener() {

            @Override
            public void onAnimationUpdate(FloatValue source, float v) {
                focusList.setActivationLevel(v);
                // Requests a redraw so the new activation level shows.
                focusList.invalidate();
            }
        });
    }

    private void setTranslation(FloatScroller yAnimator, final View view, int nextState, boolean teleported) {
        // A jump sets the final state at once: hidden (GONE) at any nonzero offset, visible at 0.
        if (teleported) {
            view.setTranslationY(nextState);
            view.setVisibility(nextState != 0 ? View.GONE : View.VISIBLE);
        } else {
            // Made visible before animating so the slide is seen in both directions; when moving
            // away, hiding waits for the end action so the list stays visible during the slide.
            view.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animate = view.animate();
            animate.setDuration(yAnimator.getAnimationDuration());
            animate.setInterpolator(yAnimator.getAnimationInterpolator());
            if (nextState == 0) {
                animate.translationY(nextState);
            } else {
                animate.translationY(nextState).withEndAction(new Runnable() {

                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    class CategoryUnfocusViewHolderMixin<A extends Kv2UxItem> extends AdvancedViewHolder.AbstractMixin<A> {

        final UnderlinedTextView category;

        public CategoryUnfocusViewHolderMixin(Kv2AbstractViewHolder<A> viewHolder) {
            super();
            // The holder must be a Kv2CategoryUnfocusViewHolder whose category view is an
            // UnderlinedTextView, or the casts throw.
            category = (UnderlinedTextView) ((Kv2CategoryUnfocusViewHolder) viewHolder).category;
        }

        @Override
        public void bind(Binder binder, Kv2UxItem source) {
            // Boolean.TRUE.equals treats null as not selected, so only an explicit true gets full
            // underline strength.
            if (Boolean.TRUE.equals(source.isSelected())) {
                category.setStrength(1);
            } else {
                category.setStrength(0);
            }
        }
    }

}
