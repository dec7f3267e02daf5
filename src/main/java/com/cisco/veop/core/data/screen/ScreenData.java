package com.cisco.veop.core.data.screen;

import com.cisco.veop.core.model.ActionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data of a screen, as the server sends it: the screen's name, its links and its data by
 * {@link DataKey}.
 */
public class ScreenData {

    /** The screen's data by DataKey; get(key) gives the value in the type it is read as. */
    public static class DataMap extends HashMap<String, Object> {
        @SuppressWarnings("unchecked")
        public <T> T get(String key) {
            return (T) super.get(key);
        }
    }

    /** The screen to show; "" when the data updates the current screen. */
    public String screenName = "";
    /** Whether the screen is laid out right to left; null when not said. */
    public Boolean rtl;
    public List<ActionRequest> actions = new ArrayList<>();
    /** The links of the event schedule cache. */
    public List<ActionRequest> schedule = new ArrayList<>();
    public DataMap data = new DataMap();

    public ScreenData() {
    }

    /**
     * The screen data that a payload carries, e.g. the error screen of an
     * {@link ActionContext.ActionException}.
     */
    public ScreenData(Object payload) {
        if (payload instanceof ScreenData) {
            final ScreenData source = (ScreenData) payload;
            screenName = source.screenName;
            rtl = source.rtl;
            actions = source.actions;
            schedule = source.schedule;
            data = source.data;
        }
    }

    public String getScreenName() {
        return screenName;
    }

    public Boolean isRtl() {
        return rtl;
    }

    public String describe() {
        return "ScreenData[" + screenName + " " + data.keySet() + " " + actions.size() + " links]";
    }
}
