package com.cisco.veop.core.module;

import com.cisco.veop.core.AppComponent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A module of the app that its component manager runs: initialised once the app's servers are
 * known, shut down and released when the app stops.
 */
public abstract class ManagedModule<L> {
    protected final AppComponent component;
    /** The listeners registered with the module, held weakly; lock it to read it. */
    protected final Map<L, Object> registeredListeners = new WeakHashMap<L, Object>();

    protected ManagedModule(AppComponent component) {
        this.component = component;
        component.addModule(this);
    }

    /** Deletes what the module keeps for the user. */
    public abstract void clearAssets();

    protected abstract void initialize();

    protected abstract void shutdown();

    protected abstract void release();

    public final void start() {
        initialize();
    }

    public final void stop() {
        shutdown();
        release();
    }
}
