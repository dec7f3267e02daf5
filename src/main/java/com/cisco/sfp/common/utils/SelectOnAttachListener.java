/*
 * Ties a view's selected state to window attachment: the view is marked selected while attached
 * and unselected once detached.
 */
package com.cisco.sfp.common.utils;

import android.view.View;

public class SelectOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.setSelected(true);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.setSelected(false);
    }
}
