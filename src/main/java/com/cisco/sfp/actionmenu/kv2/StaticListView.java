/*
 * Shows the pin code item's characters as a fixed list whose focus follows a shared float animator
 * and not scrolling. Each view holder gets a Mixin that listens to the animator while attached and
 * sets the alpha of the holder's focused and unfocused views from how far its position lies from
 * the animator value.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.actionmenu.kv2.presenter.Kv2CharPresenterSelector;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.SimpleListView;

public class StaticListView extends SimpleListView {
    /**
     * Set by init, which must run before any holder attaches or binds, since the Mixin reads it
     * directly.
     */
    FloatAnimator xAnimator;

    public StaticListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv2ActionMenuBranding branding, Kv2PinCodeItem pinCode, FloatAnimator xAnimator) {
        this.xAnimator = xAnimator;
        Kv2CharPresenterSelector selector = new Kv2CharPresenterSelector(branding, new AdvancedPresenter.MixinFactory() {
            @Override public AdvancedViewHolder.Mixin createMixin(AdvancedViewHolder viewHolder) {
                return new Mixin(viewHolder);
            }
        });
        setData(new TemplateListAdapter(selector, pinCode), false);
    }


    /**
     * Scroll requests are ignored, so focus moves only through the alpha set by each Mixin.
     */
    @Override public void smoothScrollToPosition(int position) {
    }

    @Override public void scrollToPosition(int position) {
    }


    class Mixin implements AdvancedViewHolder.Mixin, FloatValueUpdateListener {
        final Kv2AbstractViewHolder viewHolder;

        public Mixin(AdvancedViewHolder viewHolder) {
            this.viewHolder = (Kv2AbstractViewHolder) viewHolder;
        }

        @Override
        public void bind(Binder binder, UxElement data) {
            // Applies the animator's current value right away, so a newly bound holder is correct
            // before the next animation update.
            onAnimationUpdate(null, xAnimator.getValue());
        }

        @Override
        public void unbind(Binder binder) {
        }

        @Override
        public void attach() {
            // The holder follows the animator only while attached, and detach removes it.
            xAnimator.addUpdateListener(this);
        }

        @Override
        public void detach() {
            xAnimator.removeUpdateListener(this);
        }

        @Override public void onAnimationUpdate(FloatValue animator, float value) {
            // For a holder at position 2 and a value of 2.25, alpha is 0.75: the focused view gets
            // 0.75 and the unfocused view 0.25.
            float alpha = Utils.clamp(1 - Math.abs(getChildLayoutPosition(viewHolder.view)-value));
            viewHolder.getFocus().setAlpha(alpha);
            viewHolder.getUnfocus().setAlpha(1-alpha);
        }
    }
}
