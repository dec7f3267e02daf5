package com.cisco.veop.core.manager;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionContext;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Performs the links of a screen: finds the link for a trigger and performs it on a worker
 * thread. The listener may handle it itself; otherwise a link with a target leads to that
 * screen, a client event goes to the app's error handling, and any other link asks the server
 * for data (its url, method, body and headers, with the {placeholders} filled from the params),
 * which goes to the listener and, unless it takes it, to the screen the reply names.
 */
public class ActionManager {

    /** Key triggers. */
    public static final String TRIGGER_VALIDATE = "validate";
    public static final String TRIGGER_LONG_VALIDATE = "longValidate";
    public static final String TRIGGER_DISMISS = "dismiss";
    public static final String TRIGGER_LONG_DISMISS = "longDismiss";
    public static final String TRIGGER_NAVIGATE_BACK = "navigateBack";
    public static final String TRIGGER_PAUSE = "pause";
    public static final String TRIGGER_UP = "up";
    public static final String TRIGGER_LONG_UP = "longUp";
    public static final String TRIGGER_DOWN = "down";
    public static final String TRIGGER_LONG_DOWN = "longDown";
    public static final String TRIGGER_LEFT = "left";
    public static final String TRIGGER_RIGHT = "right";
    public static final String TRIGGER_CHANNEL_UP = "channelUp";
    public static final String TRIGGER_CHANNEL_DOWN = "channelDown";
    public static final String TRIGGER_TV = "tv";
    public static final String TRIGGER_TELETEXT = "teletext";
    public static final String TRIGGER_REWIND = "rewind";
    public static final String TRIGGER_FAST_FORWARD = "fastForward";
    public static final String TRIGGER_FOCUSED = "focused";
    /** The event's parental rating is above the threshold. */
    public static final String TRIGGER_EIT_PR = "eitPr";

    /** Triggers of the client's own events. */
    public static final String TRIGGER_DCA = "dca";
    public static final String TRIGGER_HIDE = "hide";
    public static final String TRIGGER_END_OF_EVENT = "endOfEvent";
    public static final String TRIGGER_ERROR_BACK = "errorBack";
    public static final String TRIGGER_PLAYBACK_STOP = "playbackStop";
    public static final String TRIGGER_PLAYBACK_END = "playbackEnd";
    public static final String TRIGGER_PLAYBACK_ERROR = "playbackError";

    /** Triggers and names of the links of the app's life. */
    public static final String ACTION_BACKGROUND = "background";
    public static final String ACTION_BACKGROUND_FALLBACK = "backgroundFallback";
    public static final String ACTION_FOREGROUND = "foreground";
    /** The screen went off: the app goes to the background as the server's background link says. */
    public static final String ACTION_SCREEN_OFF = ACTION_BACKGROUND;
    /** The user left the app: the app goes to the background as its fallback link says. */
    public static final String ACTION_APPLICATION_BACKGROUND = "applicationBackground";
    public static final String ACTION_SHOW_CLIENT_ERROR = "showClientError";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_EITPR = TRIGGER_EIT_PR;
    public static final String ACTION_EVENT_SCHEDULE_CACHE = "eventScheduleCache";

    /** Trigger and type of a client event: an error of the client that the server is told of. */
    public static final String CLIENT_EVENT = "clientEvent";
    public static final String DCA_ACTION = TRIGGER_DCA;
    /** Trigger of the link that takes an entered PIN code. */
    public static final String DEFAULT_ACTION_TYPE = "default";
    /** Trigger of the PIN code links of the action menu. */
    public static final String DESTINATION_ACTION_MENU = "actionMenu";
    public static final String EIT_PARENTAL_RATING = TRIGGER_EIT_PR;
    public static final String EXIT_INFOLAYER = "exitInfolayer";
    public static final String TIMEOUT = "timeout";
    public static final String PAGE_TIMEOUT = "pageTimeout";
    public static final String SKIP_FORWARD = "skipForward";
    public static final String SKIP_BACKWARD = "skipBackward";
    public static final String TUNE = "tune";
    public static final String TUNE_NEXT = "tuneNext";
    public static final String TUNE_IMMEDIATE = "tuneImmediate";
    public static final String TUNE_DIRECT = "tuneDirect";
    public static final String CHANNEL_UP = TRIGGER_CHANNEL_UP;
    public static final String CHANNEL_DOWN = TRIGGER_CHANNEL_DOWN;

    /**
     * Hears of a link being performed; it may handle the link or its reply itself.
     */
    public interface ActionListener {
        void onActionStart();

        /** @return true when the listener handled the link: nothing more is done */
        boolean onExecuteAction(String trigger, ActionRequest action);

        /** @return true when the listener took the reply (a ScreenData): no screen is shown */
        boolean onPostResponse(ActionRequest action, Object data);

        void onActionCompleted(ActionRequest action);

        void onActionFailed(ActionRequest action, Exception exception);
    }

    /**
     * What the app does with the links the SDK can't do alone: show screens, handle client
     * events. Called on the main thread.
     */
    public interface AppHandler {
        void navigateToLink(ActionRequest link);

        void navigateToScreen(String screenName, ScreenData data);

        void handleClientEvent(ActionRequest event, Map<String, String> params);
    }

    private static ActionManager instance;
    private volatile AppHandler appHandler;

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    public void setAppHandler(AppHandler handler) {
        appHandler = handler;
    }

    /**
     * The first link for the trigger (its trigger or its name) among the links, or null.
     */
    public ActionRequest findAction(String trigger, List<ActionRequest> actions) {
        if (trigger != null && actions != null) {
            for (ActionRequest action : actions) {
                if (trigger.equalsIgnoreCase(action.getTrigger()) || trigger.equalsIgnoreCase(action.getName())) {
                    return action;
                }
            }
        }
        return null;
    }

    /**
     * The link for the trigger among the links of an event, or null.
     */
    public ActionRequest getAction(String trigger, String eventId) {
        return findAction(trigger, ActionNames.getInstance().getLinks(eventId));
    }

    public boolean triggerAction(String trigger, List<ActionRequest> actions, ActionListener listener) {
        return triggerAction(trigger, actions, null, listener);
    }

    /**
     * Performs the link for the trigger, if there is one.
     *
     * @param params values of the {placeholders} of the link's url, or null
     * @return whether a link was found: it is being performed
     */
    public boolean triggerAction(final String trigger, List<ActionRequest> actions, final Map<String, ?> params,
                                 final ActionListener listener) {
        final ActionRequest action = findAction(trigger, actions);
        if (action == null) {
            return false;
        }
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                perform(trigger, action, params, listener);
            }
        });
        return true;
    }

    private void perform(String trigger, ActionRequest action, Map<String, ?> params, ActionListener listener) {
        if (listener != null) {
            listener.onActionStart();
        }
        try {
            if (listener != null && listener.onExecuteAction(trigger, action)) {
                listener.onActionCompleted(action);
                return;
            }
            final ActionRequest request = action.copy();
            if (params != null) {
                final Map<String, Object> placeholders = new HashMap<>();
                for (Map.Entry<String, ?> param : params.entrySet()) {
                    placeholders.put("{" + param.getKey() + "}", param.getValue());
                }
                request.setUrl(ParserHandler.buildUrl(request.getUrl(), placeholders));
            }
            if (CLIENT_EVENT.equalsIgnoreCase(trigger)) {
                final Map<String, String> eventParams = new HashMap<>();
                if (params != null) {
                    for (Map.Entry<String, ?> param : params.entrySet()) {
                        eventParams.put(param.getKey(), String.valueOf(param.getValue()));
                    }
                }
                onMainThread(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        appHandler.handleClientEvent(request, eventParams);
                    }
                });
            } else if (!action.getTarget().isEmpty()) {
                onMainThread(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        appHandler.navigateToLink(request);
                    }
                });
            } else if (!request.getUrl().isEmpty()) {
                final ScreenData data = ScreenDataManager.getInstance().loadScreenData(request, ScreenType2.UNKNOWN);
                if ((listener == null || !listener.onPostResponse(action, data)) && !data.getScreenName().isEmpty()) {
                    onMainThread(new TaskRunner.Task() {
                        @Override
                        public void execute() {
                            appHandler.navigateToScreen(data.getScreenName(), data);
                        }
                    });
                }
            }
            if (listener != null) {
                listener.onActionCompleted(action);
            }
        } catch (Exception e) {
            Log2.logException(e);
            if (e instanceof ActionContext.ActionException) {
                // the server answered with an error screen: it is shown as a reply would be
                final ScreenData error = new ScreenData(((ActionContext.ActionException) e).getPayload());
                onMainThread(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        appHandler.navigateToScreen(error.getScreenName(), error);
                    }
                });
            }
            if (listener != null) {
                listener.onActionFailed(action, e);
            }
        }
    }

    private void onMainThread(TaskRunner.Task task) {
        if (appHandler != null) {
            TaskRunner.post(task);
        }
    }
}
