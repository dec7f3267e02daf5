package com.cisco.veop.common.managers;

import com.cisco.veop.common.services.AppComponentImpl;
import com.cisco.veop.core.AppComponent;

/**
 * Follows the app's life: when the app stops, the component manager's modules stop.
 */
public class LifecycleManager {
    private static LifecycleManager sharedInstance;

    public static void setSharedInstance(LifecycleManager manager) {
        sharedInstance = manager;
    }

    public static LifecycleManager getSharedInstance() {
        return sharedInstance;
    }

    /** The managed modules keep running while the app is paused. */
    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        final AppComponent component = AppComponent.getSharedInstance();
        if (component instanceof AppComponentImpl) {
            ((AppComponentImpl) component).stopModules();
        }
    }
}
