/*
 * Shows a row's service item in a single-item cell whose opacity follows how close the shared
 * vertical animator is to this row. init stores the config and installs a Replace-mode presenter
 * that builds CustomViewHolder; attached picks the row's ServiceAnimator from the shared cache.
 * While the holder is attached it listens to yAnimator and dims the view as the row leaves
 * vertical focus, never below half opacity.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.grid.kv2.mapper.Kv2ServicePresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2ServiceViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxItem;

@SuppressWarnings("unused")
public class Kv2ServiceView extends SingletonView<Kv2UxItem> implements VerticalListChild {
    private GridConfig config;
    /**
     * Null until attached runs; animation updates are ignored while it is null.
     */
    private GridConfig.ServiceAnimator serviceAnimator;

    public Kv2ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(GridConfig config) {
        this.config = config;
        // custom presenter in order to return a custom service view holder
        setPresenter(new Kv2ServicePresenter(this.config.branding, AdvancedPresenter.Mode.Replace) {
            @Override
            protected Kv2ServiceViewHolder buildViewHolder(View view, ViewGroup parent) {
                return new CustomViewHolder(view);
            }
        });
    }

    @Override
    public void bind(Kv2ServiceItem item) {
        // Passes the item straight to the cell; unbind clears it with null.
        setData(item);
    }

    @Override
    public void unbind() {
        setData(null);
    }

    @Override
    public void attached(int index) {
        // index is the row position, used as the key into the shared animator cache.
        serviceAnimator = config.serviceAnimatorCache.get(index);
    }

    @Override
    public void detached() {
    }

    /**
     * The view holder implements the listener and updates the alpha of the data view depending on
     * how close the hosting row is to the target row
     */
    private class CustomViewHolder extends Kv2ServiceViewHolder implements FloatValueUpdateListener {
        public CustomViewHolder(View v) {
            super(v);
        }

        @Override
        public void attach() {
            super.attach();
            config.yAnimator.addUpdateListener(this);
        }

        @Override
        public void detach() {
            // Removing the listener stops updates to a holder that is no longer shown.
            config.yAnimator.removeUpdateListener(this);
        }

        @Override
        public void onAnimationUpdate(FloatValue key, float newValue) {
            if (serviceAnimator != null) {
                int currentIndex = serviceAnimator.getIndex();
                float currYAnim = config.yAnimator.getValue();
                // Distance between the vertical animator and this row's index, turned into focus.
                float focusStrength = 1 - Utils.clamp(Math.abs(currYAnim - currentIndex));
                // Opacity floors at 0.5: a focus of 0.8 gives 0.8, while 0.3 gives 0.5.
                view.setAlpha(focusStrength > 0.5f ? focusStrength : 0.5f);
            }
        }
    }
}
