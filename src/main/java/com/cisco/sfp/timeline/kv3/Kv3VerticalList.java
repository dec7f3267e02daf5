/*
 * Shows the channel rows of the shared model and restyles each visible row as the shared vertical
 * animator moves or the screen mode changes. init takes yAnimator from the config and installs a
 * presenter whose per-holder mixin does the restyling. It then registers this list as a controller
 * observer and applies the last event before binding data. Controller events set
 * infoLayerModeValue to one of two mode constants. Each attached mixin listens to both that value
 * and the animator, and recomputes alpha and logo scale from its row's distance to the animator's
 * value.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.views.CustomList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.control.MainStateProperty;
import com.cisco.sfp.timeline.kv3.control.MainStatePropertyChange;
import com.cisco.sfp.timeline.kv3.mapper.Kv3ChannelListItemFocusViewHolder;
import com.cisco.sfp.timeline.kv3.presenter.Kv3Presenter;
import com.cisco.sfp.timeline.kv3.presenter.Kv3ViewHolder;

public class Kv3VerticalList extends CustomList implements Observer<Kv3TimeLineEvent> {

    /**
     * Mode values stored in infoLayerModeValue; readers test for MODE_INFOLAYER by exact equality.
     */
    private static final float MODE_INFOLAYER = 0f;
    private static final float MODE_CHANNEL_LIST = 1f;


    private FloatAnimator yAnimator;

    /**
     * Attached mixins subscribe to this value as well as to the animator.
     */
    private FloatValue infoLayerModeValue = new FloatValue();


    public Kv3VerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv3TimeLineConfig config) {

        yAnimator = config.yAnimator;
        Kv3Presenter presenter = new Kv3Presenter(config.branding, AdvancedPresenter.Mode.Direct);
        presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv3ViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv3ViewHolder holder) {
                return new ViewHolderMixin(holder);
            }
        });
        config.controller.registerObserver(this);
        // Applying the last event before data is bound lets rows start in the current mode instead
        // of waiting for the next state change.
        updateMode(config.controller.getLastEvent());
        init(presenter, yAnimator);
        setData(config.model);
    }

    /**
     * A null event changes nothing. An event with no main change falls back to info-layer mode. A
     * main change whose new value is null keeps the current mode.
     */
    private void updateMode(Kv3TimeLineEvent event) {
        if (event != null) {
            MainStatePropertyChange mainChange = event.getMain();
            if (mainChange != null) {
                if (mainChange.newValue != null) {
                    boolean infolayerMode = event.getMain().newValue.getType() == MainStateProperty.Type.INFOLAYER;
                    infoLayerModeValue.setValue(infolayerMode ? MODE_INFOLAYER : MODE_CHANNEL_LIST);
                }
            } else {
                infoLayerModeValue.setValue(MODE_INFOLAYER);
            }
        }
    }

    @Override
    public void onStateChanged(Kv3TimeLineEvent event) {
        updateMode(event);
    }

    protected class ViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2UxItem> implements FloatValueUpdateListener {
        /**
         * Layout position of this holder's view, refreshed on every update.
         */
        int y;
        private final View view;
        private final View logoAndChannelName;
        private final View logo;
        private final float ratioUnfocus;
        private final float alphaUnfocus = 0.3f;

        public ViewHolderMixin(Kv3ViewHolder holder) {
            view = holder.view;
            Kv3ChannelListItemFocusViewHolder kv3ItemViewHolder = holder.kv3ItemViewHolder;
            ratioUnfocus = kv3ItemViewHolder.getRatioUnfocus();
            logoAndChannelName = kv3ItemViewHolder.getFocus();
            logo = logoAndChannelName.findViewById(R.id.logo);

        }

        @Override
        public void attach() {
            // Resetting translationY clears any offset left on a reused view. The listeners added
            // here are removed in detach, so an unbound holder stops reacting to the shared
            // values.
            view.setTranslationY(0);
            yAnimator.addUpdateListener(this);
            infoLayerModeValue.addUpdateListener(this);
        }

        @Override
        public void detach() {
            yAnimator.removeUpdateListener(this);
            infoLayerModeValue.removeUpdateListener(this);
        }

        /**
         * Signed distance between this row's position and the animator value; row 5 with the
         * animator at 3.5 gives 1.5.
         */
        final float getDeltaY() {
            return y - yAnimator.getValue();
        }

        @Override
        public void onAnimationUpdate(final FloatValue value, final float yAnimatorValue) {
            boolean infoLayerMode = infoLayerModeValue.getValue() == MODE_INFOLAYER;
            y = getChildLayoutPosition(view); //TODO: Is this ok? view or logoAndChannelName? getChildAdapterPosition preserves ViewHolder but it can be null
            float absDeltaY = Utils.clamp(Math.abs(getDeltaY()), 0, 2);
            if (infoLayerMode) {
                if (absDeltaY < 1) {
                    logoAndChannelName.setAlpha(Utils.mix(1, alphaUnfocus, absDeltaY));
                } else {
                    logoAndChannelName.setAlpha(0f);
                }
            } else {
                if (absDeltaY <= 1) {
                    logoAndChannelName.setAlpha(Utils.mix(1, alphaUnfocus, absDeltaY));
                } else {
                    logoAndChannelName.setAlpha(Utils.mix(alphaUnfocus, 0f, absDeltaY - 1));
                }
            }

            // The logo scale uses the same clamped distance, with the pivot at the logo's centre
            // so it scales in place.
            float logoToFocusedRatio = Utils.mix(1, ratioUnfocus, absDeltaY);
            logo.setPivotX(logo.getWidth() / 2);  //TODO: Pre-compute it
            logo.setPivotY(logo.getHeight() / 2); //TODO: Pre-compute it
            logo.setScaleX(logoToFocusedRatio);
            logo.setScaleY(logoToFocusedRatio);

        }
    }

}
