package com.cisco.veop.core.data.screen;

/**
 * The context a link is made in by the client itself (a local error message), rather than
 * received from the server. Such links lead to the error screen, whose name the branding sets.
 */
public class ActionContext {
    private static String screenName = "";
    private static final ActionContext current = new ActionContext();

    public static ActionContext create() {
        return new ActionContext();
    }

    public static ActionContext getCurrent() {
        return current;
    }

    public static String getScreenName() {
        return screenName;
    }

    public static void setScreenName(String name) {
        screenName = name;
    }

    /**
     * A request answered with an error screen: its payload is that screen's data.
     */
    public static class ActionException extends Exception {
        private final Object payload;

        public ActionException(String message, Object payload) {
            super(message);
            this.payload = payload;
        }

        public Object getPayload() {
            return payload;
        }
    }
}
