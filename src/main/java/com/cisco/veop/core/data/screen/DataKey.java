package com.cisco.veop.core.data.screen;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.ChannelList;
import com.cisco.veop.core.model.GridData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.sdk.ui.screen.TrickmodeInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The keys of a screen's data, the type of the value under each key, the screen names the
 * server uses and the handlers of settings blocks.
 */
public class DataKey {
    public static final String ACK_MESSAGE = "ACK_MESSAGE";
    public static final String ACTIONS = "ACTIONS";
    public static final String ALPHA_KEYS = "ALPHA_KEYS";
    public static final String ASSET = "ASSET";
    public static final String ASSET_LIST = "ASSET_LIST";
    public static final String CATCHUP = "CATCHUP";
    public static final String CATEGORIES = "CATEGORIES";
    public static final String CHANNEL_LIST = "CHANNEL_LIST";
    public static final String CLOCK = "CLOCK";
    public static final String CRUMBTRAIL = "CRUMBTRAIL";
    public static final String CURRENT_INPUT = "CURRENT_INPUT";
    public static final String DATA = "DATA";
    public static final String DEFAULT_INPUT = "DEFAULT_INPUT";
    public static final String EMPTY_SUGGESTIONS = "EMPTY_SUGGESTIONS";
    public static final String EVENTS = "EVENTS";
    public static final String EVENT_LIST = "EVENT_LIST";
    public static final String FILTER_MENU = "FILTER_MENU";
    public static final String FOCUS_ROW = "FOCUS_ROW";
    public static final String GRID = "GRID";
    public static final String INPUT_TEXT = "INPUT_TEXT";
    public static final String LOCAL_EVENTS = "LOCAL_EVENTS";
    public static final String LOCATION = "LOCATION";
    public static final String MAIN_MENU = "MAIN_MENU";
    public static final String MENU = "MENU";
    public static final String MENU_DATA = "MENU_DATA";
    public static final String MENU_ITEM = "MENU_ITEM";
    public static final String MESSAGE = "MESSAGE";
    public static final String NUMERIC_KEYS = "NUMERIC_KEYS";
    public static final String OTHERS = "OTHERS";
    public static final String PIN_CODE = "PIN_CODE";
    public static final String PIN_CODE_ALTERNATE = "PIN_CODE_ALTERNATE";
    public static final String SEARCH_MENU = "SEARCH_MENU";
    public static final String STREAMING_SESSION = "STREAMING_SESSION";
    public static final String SUGGESTIONS = "SUGGESTIONS";
    public static final String TRICKMODE_DATA = "TRICKMODE_DATA";

    /** A key of the CLOCK block: the format of the clock. */
    public static final String CLOCK_FORMAT = "CLOCK_FORMAT";

    /** Ids of the menu items that label the details of an asset. */
    public static final String AUDIO_LABEL = "AUDIO_LABEL";
    public static final String SUBTITLE_LABEL = "SUBTITLE_LABEL";
    public static final String DIRECTOR_LABEL = "DIRECTOR_LABEL";
    public static final String CAST_LABEL = "CAST_LABEL";

    private static final Map<String, Class<?>> types = new HashMap<>();
    private static final Map<String, ScreenType2> screenTypes = new HashMap<>();
    private static final Map<String, ParserHandler.JsonHandler> settings = new HashMap<>();

    static {
        final String[] menus = {ACK_MESSAGE, ACTIONS, ALPHA_KEYS, ASSET, CATCHUP, CATEGORIES, CURRENT_INPUT,
                DEFAULT_INPUT, EMPTY_SUGGESTIONS, FILTER_MENU, FOCUS_ROW, INPUT_TEXT, MAIN_MENU, MENU, MENU_DATA,
                MESSAGE, NUMERIC_KEYS, OTHERS, PIN_CODE, PIN_CODE_ALTERNATE, SEARCH_MENU, SUGGESTIONS, DATA};
        for (String key : menus) {
            types.put(key, MenuData.class);
        }
        types.put(MENU_ITEM, MenuItem2.class);
        types.put(ASSET_LIST, AssetList.class);
        types.put(EVENT_LIST, AssetList.class);
        types.put(LOCAL_EVENTS, AssetList.class);
        types.put(CHANNEL_LIST, ChannelList.class);
        types.put(GRID, GridData.class);
        types.put(EVENTS, GridData.class);
        types.put(STREAMING_SESSION, StreamingSession.class);
        types.put(TRICKMODE_DATA, TrickmodeInfo.TrickmodeData.class);
    }

    /**
     * The type of the value under the key in the data of a screen of the given type; null for a
     * plain JSON value (map, list, string, number or boolean).
     */
    public static Class<?> getType(String key, ScreenType2 screenType) {
        if (DATA.equals(key) && screenType == ScreenType2.CLIENT_ERROR) {
            // a client event is answered with the link to the error to show
            return ActionRequest.class;
        }
        return types.get(key);
    }

    public static void registerScreenType(String screenName, ScreenType2 screenType) {
        screenTypes.put(screenName, screenType);
    }

    /**
     * The type of the screen of that name, or null when it is not registered.
     */
    public static ScreenType2 toScreenType(String screenName) {
        return screenName == null ? null : screenTypes.get(screenName.toLowerCase(Locale.US));
    }

    /**
     * Registers the handler that reads the settings block of that name in a screen's data.
     */
    public static void registerSettings(String name, ParserHandler.JsonHandler handler) {
        settings.put(name, handler);
    }

    public static ParserHandler.JsonHandler getSettingsHandler(String name) {
        return settings.get(name);
    }

    protected String buildUrl(String actionId) {
        return actionId;
    }
}
