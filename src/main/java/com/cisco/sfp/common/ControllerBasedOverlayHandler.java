/*
 * Keeps an overlay's uri in step with a controller: each state change the controller reports is
 * mapped by the subclass's inferUri to a uri, which is passed to setUri.
 */
package com.cisco.sfp.common;

import android.content.Context;

import com.cisco.sfp.common.control.AbstractState;
import com.cisco.sfp.common.control.Controller;
import com.cisco.sfp.common.control.ControllerListener;

public abstract class ControllerBasedOverlayHandler<S extends AbstractState, C extends Controller<S>> extends ScreenLayoutOverlayHandler {

    private static final String TAG = "Overlay";
    protected final C controller;

    public ControllerBasedOverlayHandler(String name, Context ctx, C controller) {
        super(name, ctx);
        this.controller = controller;
        // The observer is registered in the constructor and keeps a reference to this handler for
        // as long as the controller holds it.
        controller.addObserver(new ControllerListener<S>() {
            @Override
            public void onStateChange(S previousState, S newState) {
            ControllerBasedOverlayHandler.this.setUri(inferUri(newState));
            }
        });
    }

    @Override
    public void setUri(String uri) {
      Log.d(TAG, "setUri() called with: " + "uri = [" + uri + "]");
      super.setUri(uri);
    }

    /**
     * Maps a new controller state to the overlay uri; called on every state change.
     */
    protected abstract String inferUri(S state);

}
