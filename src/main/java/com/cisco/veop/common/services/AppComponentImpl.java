package com.cisco.veop.common.services;

import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.controllers.ScreenController;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.core.AppComponent;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.module.ManagedModule;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.errorhandling.PlaybackController;

import java.util.Map;

/**
 * The app's component manager. Made when the app starts, it sets up the app-wide services (the
 * error handler, parental control, where the links lead and that a screen shown with a streaming
 * session plays it); once the app's servers are known, runAction starts the managed modules.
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
                final ScreenController screen = TransitionManager.getSharedInstance().navigateToScreen(screenName, data);
                final StreamingSession session = (StreamingSession) data.data.get(DataKey.STREAMING_SESSION);
                if (session != null && screen != null && screen.getView() != null) {
                    playWhenShown(screen, session);
                }
            }

            @Override
            public void handleClientEvent(ActionRequest event, Map<String, String> params) {
                ClientErrorHandler.getInstance().handleClientEvent(event, params);
            }
        });
    }

    /**
     * Plays the session of a screen once the screen is shown; a playback screen (the timeline) checks
     * it for parental control and waits for its video.
     */
    private static void playWhenShown(final ScreenController screen, final StreamingSession session) {
        final PlaybackController controller = screen instanceof PlaybackController ? (PlaybackController) screen : null;
        if (screen.getView().isContentViewReady()) {
            PlaybackUtils.checkStreamingObject(false, session, controller);
            return;
        }
        screen.getView().addClientContentViewListener(new IClientContentViewListener() {
            @Override
            public void onContentViewReady(IClientContentView view) {
                view.removeClientContentViewListener(this);
                PlaybackUtils.checkStreamingObject(false, session, controller);
            }

            @Override
            public void onContentViewClosed(IClientContentView view) {
            }

            @Override
            public void onContentViewReleased(IClientContentView view) {
                view.removeClientContentViewListener(this);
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
