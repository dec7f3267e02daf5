package com.cisco.veop.common.services;

import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.core.AppComponent;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.module.ManagedModule;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.errorhandling.ParentalControlManager;

import java.util.Map;

/**
 * The app's component manager. Made when the app starts, it sets up the app-wide services (the
 * error handler, parental control, where the links lead); once the app's servers are known,
 * runAction starts the managed modules.
 */
public class AppComponentImpl extends AppComponent {

    public AppComponentImpl() {
        ClientErrorHandler.setInstance(new ClientErrorHandler());
        ParentalControlManager.setInstance(new ParentalControlManager());
        ActionManager.getInstance().setAppHandler(new ActionManager.AppHandler() {
            @Override
            public void navigateToLink(ActionRequest link) {
                TransitionManager.getSharedInstance().navigateToLink(link);
            }

            @Override
            public void navigateToScreen(String screenName, ScreenData data) {
                TransitionManager.getSharedInstance().navigateToScreen(screenName, data);
            }

            @Override
            public void handleClientEvent(ActionRequest event, Map<String, String> params) {
                ClientErrorHandler.getInstance().handleClientEvent(event, params);
            }
        });
    }

    /**
     * Starts the managed modules, then tells the listener.
     */
    public void runAction(ActionCompletedListener listener) {
        setActionListener(listener);
        for (ManagedModule module : modules) {
            module.start();
        }
        listener.onComponentManagerActionCompleted();
    }

    /** Stops the managed modules. */
    public void stopModules() {
        for (ManagedModule module : modules) {
            module.stop();
        }
    }
}
