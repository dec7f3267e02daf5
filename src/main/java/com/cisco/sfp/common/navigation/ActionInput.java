package com.cisco.sfp.common.navigation;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;

import java.util.List;

/**
 * Defines an action that can be fired on by key events.
 *
 */
public class ActionInput {

    private final static String TAG = "BiB";

    /**
     * Each key has a plain and a long variant. equals compares both fields, so UP and LONG_UP are
     * different map keys, although both answer to "up".
     */
    public static final ActionInput UP = new ActionInput("up", false);

    public static final ActionInput LONG_UP = new ActionInput("up", true);

    public static final ActionInput DOWN = new ActionInput("down", false);

    public static final ActionInput LONG_DOWN = new ActionInput("down", true);

    public static final ActionInput LEFT = new ActionInput("left", false);

    public static final ActionInput LONG_LEFT = new ActionInput("left", true);

    public static final ActionInput RIGHT = new ActionInput("right", false);

    public static final ActionInput LONG_RIGHT = new ActionInput("right", true);

    public static final ActionInput DISMISS = new ActionInput("dismiss", false);

    public static final ActionInput LONG_DISMISS = new ActionInput("dismiss", true);

    public static final ActionInput VALIDATE = new ActionInput("validate", false);

    public static final ActionInput LONG_VALIDATE = new ActionInput("validate", true);

    public static final ActionInput SEARCH = new ActionInput("search", false);

    public static final ActionInput LONG_SEARCH = new ActionInput("search", true);

    public static final ActionInput PAUSE = new ActionInput("pause", false);

    public static final ActionInput LONG_PAUSE = new ActionInput("pause", true);

    /**
     * CHANNEL_UP, CHANNEL_DOWN, TV, STAR, POUND, the digits, QUIT and FOCUSED have no long
     * variant.
     */
    public static final ActionInput CHANNEL_UP = new ActionInput("channel_up", false);

    public static final ActionInput CHANNEL_DOWN = new ActionInput("channel_down", false);

    public static final ActionInput TV = new ActionInput("tv", false);

    public static final ActionInput STAR = new ActionInput("*", false);

    public static final ActionInput POUND = new ActionInput("#", false);

    /**
     * DIGITS[i] has the key String.valueOf(i). KeyMapper depends on this index order when it fills
     * ACTIONS.
     */
    public static final ActionInput[] DIGITS = new ActionInput[]{new ActionInput("0", false), new ActionInput("1", false), new ActionInput("2", false), new ActionInput("3", false), new ActionInput("4", false), new ActionInput("5", false), new ActionInput("6", false), new ActionInput("7", false), new ActionInput("8", false), new ActionInput("9", false)};

    public static final ActionInput QUIT = new ActionInput("quit", false);

    public static final ActionInput FOCUSED = new ActionInput("focused", false);

    private final boolean longPress;

    private final String key;

    /**
     * Creates an action input.
     *
     * @param key The key that define this action
     * @param longPress Indicates if it is a long press action
     */
    public ActionInput(final String key, final boolean longPress) {
        // The key must not be null, because equals, hashCode and answersTo all dereference it.
        this.key = key;
        this.longPress = longPress;
    }

    /**
     * Ignores longPress, so this is true for both UP and LONG_UP. A null argument gives false.
     */
    public boolean answersTo(final String key) {
        return this.key.equals(key);
    }

    public boolean isLongPress() {
        return this.longPress;
    }

    @Override
    public boolean equals(final Object o) {
        final boolean result;
        if (o instanceof ActionInput) {
            final ActionInput ai = (ActionInput) o;
            result = ai.key.equals(this.key) && ai.longPress == this.longPress;
        } else {
            result = false;
        }
        return result;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public int hashCode() {
        // Consistent with equals. For key "up", long gives (1+13)*51 = 714 plus the key hash and
        // short gives 663 plus it; overflow wraps silently.
        return ((this.longPress ? 1 : 0) + 13) * 51 + this.key.hashCode();
    }

    /**
     * Checks if a list of ActionSet contains the long version on an action.
     *
     * @param actions The list to iterate.
     * @param key The key of the action
     *
     * @return {@code true} if an ActionSet in {@code actions} contains {@code key} as a long
     *         action. {@code false} otherwise.
     */
    public static boolean doesListContainsLongFor(final List<ActionSet> actions, final String key) {
        // Stops at the first set that matches. An empty list gives false.
        final boolean result;
        for (final ActionSet actionSet : actions) {
            if (actionSet.containsLongFor(key)) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public String toString() {
        // For example LONG_UP prints as "ActionInput(long_up)".
        return "ActionInput(" + (this.longPress ? "long_" : "") + this.key + ")";
    }

    /**
     * Executes the actions associated to {@code input} in {@code actionSets}.
     *
     * @param input The {@link ActionInput} to execute.
     * @param actionSets The {@link ActionProvider}s to try.
     *
     * @return {@code true} if and only if an {@link ActionProvider} has consumed the input.
     *         {@code false} otherwise.
     */
    public static boolean execute(final ActionInput input, final List<ActionProvider> actionSets) {
        // Providers are tried in list order, and the first that returns true stops the loop, so
        // later providers never see the input. Each getAction result is called directly and so
        // must not be null.
        Log.d(TAG, "executing action(s) for " + input + " providers=" + actionSets);
        final boolean result;
        for (final ActionProvider provider : actionSets) {
            Log.d(TAG, "executing action from " + provider + " for " + input);
            if (provider.getAction(input).execute(input, provider)) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

}
