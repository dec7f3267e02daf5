/*
 * Turns Android key codes into action names, and action names into ActionInput constants, through
 * one shared instance built when the class loads. The private constructor first fills the static
 * ACTIONS table and then builds the key-code table. A caller uses getAction(keyCode) to get a name
 * such as "validate", and may look that name, or its "long_" form, up in ACTIONS. Key codes not in
 * the table give null, so callers must handle unmapped keys.
 */
package com.cisco.sfp.common.navigation;

import android.view.KeyEvent;

import java.util.HashMap;

/**
 * Class mapping key code to action as {@code String}.
 *
 */
public class KeyMapper {

    /**
     * Keyed by the short name for normal presses and by "long_" plus the name for long presses,
     * e.g. "long_up" gives LONG_UP; QUIT and FOCUSED are not entered. It must be declared before
     * mapper: the constructor runs while mapper is statically initialized and would otherwise find
     * this field still null.
     */
    public static final HashMap<String, ActionInput> ACTIONS = new HashMap<String, ActionInput>();

    /**
     * Maps a key code to an action name; several codes can share one name.
     */
    protected final HashMap<Integer, String> mapping;

    private static final KeyMapper mapper = new KeyMapper();

    private KeyMapper() {
        ACTIONS.put("up", ActionInput.UP);
        ACTIONS.put("long_up", ActionInput.LONG_UP);
        ACTIONS.put("down", ActionInput.DOWN);
        ACTIONS.put("long_down", ActionInput.LONG_DOWN);
        ACTIONS.put("left", ActionInput.LEFT);
        ACTIONS.put("long_left", ActionInput.LONG_LEFT);
        ACTIONS.put("right", ActionInput.RIGHT);
        ACTIONS.put("long_right", ActionInput.LONG_RIGHT);
        ACTIONS.put("dismiss", ActionInput.DISMISS);
        ACTIONS.put("long_dismiss", ActionInput.LONG_DISMISS);
        ACTIONS.put("validate", ActionInput.VALIDATE);
        ACTIONS.put("long_validate", ActionInput.LONG_VALIDATE);
        ACTIONS.put("search", ActionInput.SEARCH);
        ACTIONS.put("long_search", ActionInput.LONG_SEARCH);
        ACTIONS.put("pause", ActionInput.PAUSE);
        ACTIONS.put("long_pause", ActionInput.LONG_PAUSE);
        ACTIONS.put("channel_up", ActionInput.CHANNEL_UP);
        ACTIONS.put("channel_down", ActionInput.CHANNEL_DOWN);
        ACTIONS.put("tv", ActionInput.TV);
        ACTIONS.put("*", ActionInput.STAR);
        ACTIONS.put("#", ActionInput.POUND);
        // Keys "0" to "9" map to the DIGITS entry at the same index.
        for (int i = 0; i < 10; ++i) {
            ACTIONS.put(String.valueOf(i), ActionInput.DIGITS[i]);
        }
        // The table is created before initDefaultMapping runs, because that method writes into it.
        this.mapping = new HashMap<Integer, String>();
        this.initDefaultMapping();
    }

    /**
     * Gets unique {@link KeyMapper} instance.
     *
     * @return The instance.
     */
    public static KeyMapper getInstance() {
        return mapper;
    }

    protected void initDefaultMapping() {
        this.mapping.put(KeyEvent.KEYCODE_DPAD_RIGHT, "right");
        this.mapping.put(KeyEvent.KEYCODE_DPAD_LEFT, "left");
        this.mapping.put(KeyEvent.KEYCODE_DPAD_UP, "up");
        this.mapping.put(KeyEvent.KEYCODE_DPAD_DOWN, "down");
        // ENTER and the D-pad centre both yield "validate", and BACK and ESCAPE both yield
        // "dismiss"; no key code is mapped to a "long_" name here.
        this.mapping.put(KeyEvent.KEYCODE_ENTER, "validate");
        this.mapping.put(KeyEvent.KEYCODE_DPAD_CENTER, "validate");
        this.mapping.put(KeyEvent.KEYCODE_BACK, "dismiss");
        this.mapping.put(KeyEvent.KEYCODE_ESCAPE, "dismiss");
        this.mapping.put(KeyEvent.KEYCODE_SEARCH, "search");
        this.mapping.put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "pause");
        this.mapping.put(KeyEvent.KEYCODE_CHANNEL_UP, "channel_up");
        this.mapping.put(KeyEvent.KEYCODE_CHANNEL_DOWN, "channel_down");
        this.mapping.put(KeyEvent.KEYCODE_STAR, "*");
        this.mapping.put(KeyEvent.KEYCODE_POUND, "#");
        this.mapping.put(KeyEvent.KEYCODE_0, "0");
        this.mapping.put(KeyEvent.KEYCODE_1, "1");
        this.mapping.put(KeyEvent.KEYCODE_2, "2");
        this.mapping.put(KeyEvent.KEYCODE_3, "3");
        this.mapping.put(KeyEvent.KEYCODE_4, "4");
        this.mapping.put(KeyEvent.KEYCODE_5, "5");
        this.mapping.put(KeyEvent.KEYCODE_6, "6");
        this.mapping.put(KeyEvent.KEYCODE_7, "7");
        this.mapping.put(KeyEvent.KEYCODE_8, "8");
        this.mapping.put(KeyEvent.KEYCODE_9, "9");
    }

    /**
     * Gets the action associated to {@code keyCode}.
     *
     * @param keyCode The key code triggering the action.
     *
     * @return The action triggered by {@code keyCode} if it exists. Otherwise, it returns
     *         {@code null}.
     */
    public final String getAction(final int keyCode) {
        // The int is boxed to Integer for the lookup; a code with no entry, such as a volume key,
        // returns null.
        return this.mapping.get(keyCode);
    }
}
