/*
 * Keeps the overlay image in step with a controller: on each state change event it asks the
 * subclass for a file name, built from the focused item, the focused asset and the event, and
 * loads it through setUri.
 */
package com.cisco.sfp.common;

import android.content.Context;

import com.cisco.sfp.common.control2.Controller;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxItem;

public abstract class ScreenLayoutOverlayHandlerControllerBased extends ScreenLayoutOverlayHandler {
    public ScreenLayoutOverlayHandlerControllerBased(String branding, Context context, final Controller controller) {
        super(branding, context);

        controller.registerObserver(new Observer() {
            @Override
            public void onStateChanged(ControllerEvent e) {
                setUri(getUri(controller.getFocusedItem(), controller.getFocusedAsset(), e));
            }
        });
    }

    /**
     * May return null, which setUri passes to Picasso as a null path.
     */
    protected abstract String getUri(UxItem uxItem, UxAsset uxAsset, ControllerEvent e);
}
