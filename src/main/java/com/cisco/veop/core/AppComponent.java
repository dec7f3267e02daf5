package com.cisco.veop.core;

import com.cisco.veop.core.module.ManagedModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's component manager: it owns the app's managed modules.
 */
public abstract class AppComponent {

    /** Told when the component manager's action is done. */
    public interface ActionCompletedListener {
        void onComponentManagerActionCompleted();
    }

    private static AppComponent sharedInstance;

    protected final List<ManagedModule> modules = new CopyOnWriteArrayList<>();
    protected ActionCompletedListener actionListener;

    public static void setSharedInstance(AppComponent component) {
        sharedInstance = component;
    }

    public static AppComponent getSharedInstance() {
        return sharedInstance;
    }

    /** Adds a module that this component manages. */
    public void addModule(ManagedModule module) {
        modules.add(module);
    }

    public void setActionListener(ActionCompletedListener listener) {
        actionListener = listener;
    }
}
