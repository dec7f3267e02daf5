package com.cisco.veop.core.data.screen;

import com.cisco.veop.core.model.ActionRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The names and types of the links the client handles itself, and the links of the model
 * objects by their key: the links of an event by its id, of a channel by its id, the paging links
 * of a list by its key.
 */
public class ActionNames {
    /** Names of links that reload the current screen's model. */
    public static final String RELOAD_MODEL = "reloadModel";
    public static final String RELOAD_SCREEN = "reloadScreen";
    public static final String REFRESH_SCREEN = "refreshScreen";
    /** Name of the link that fetches more data for the current screen. */
    public static final String FETCH_DATA = "fetchData";
    /** Name of the link that updates a part of the current screen. */
    public static final String UPDATE = "update";
    /** Type of the link that runs its linked trigger. */
    public static final String EXECUTE_TRIGGER = "executeTrigger";
    /** Type of the link that sets a property of the current screen. */
    public static final String SET_PROPERTY = "setProperty";
    /** Parameter of a link: the time in ms after which the screen hides itself. */
    public static final String HIDE_TIMEOUT = "hideTimeout";

    /** Triggers of the paging links. */
    private static final String TRIGGER_NEXT = "next";
    private static final String TRIGGER_PREVIOUS = "previous";
    /** Mode of the links that update the current screen in place. */
    private static final String MODE_PARTIAL_RELOAD = "partialReload";

    private static ActionNames instance;

    private final Map<Object, List<ActionRequest>> links = new HashMap<>();

    public static synchronized ActionNames getInstance() {
        if (instance == null) {
            instance = new ActionNames();
        }
        return instance;
    }

    /**
     * Keeps the links of a model object under its key.
     */
    public synchronized void register(Object key, List<ActionRequest> objectLinks) {
        if (key != null && objectLinks != null && !objectLinks.isEmpty()) {
            links.put(key, objectLinks);
        }
    }

    /**
     * The links kept under the key, or null.
     */
    public synchronized List<ActionRequest> getLinks(Object key) {
        return links.get(key);
    }

    /**
     * The paging link to the next (or previous) data of the object of that key, or null.
     */
    public ActionRequest createRequest(boolean next, Object key) {
        return getPrefetchAction(next, getLinks(key));
    }

    /**
     * The paging link to the next (or previous) data among the links, or null.
     */
    public ActionRequest getPrefetchAction(boolean next, List<ActionRequest> actions) {
        if (actions != null) {
            final String trigger = next ? TRIGGER_NEXT : TRIGGER_PREVIOUS;
            for (ActionRequest action : actions) {
                if (trigger.equals(action.getTrigger())) {
                    return action;
                }
            }
        }
        return null;
    }

    public boolean isReloadRequired(ActionRequest action) {
        final String name = action.getName();
        return RELOAD_MODEL.equals(name) || RELOAD_SCREEN.equals(name) || REFRESH_SCREEN.equals(name);
    }

    public boolean supportsInPlaceUpdate(ActionRequest action) {
        return MODE_PARTIAL_RELOAD.equals(action.mode);
    }
}
