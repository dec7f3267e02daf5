package com.cisco.sfp.common.navigation;

import com.cisco.sfp.common.ActionProvider;

import java.util.HashMap;
import java.util.Set;

/**
 * A set of {@link Action}s available for a given user interface element. When an {@link ActionSet}
 * is created it should be associated with an {@link ActionProvider}.
 *
 */
public class ActionSet extends HashMap<ActionInput, Action> {

    /**
     * Every action in this map is executed with this provider as its source.
     */
    private final ActionProvider source;

    /**
     * Creates a set of {@link Action} for {@link ActionInput}.
     */
    public ActionSet(final ActionProvider source) {
        this.source = source;
    }

    /**
     * Executes the action associated to {@code key} with the given {@code source}.
     *
     * @param key The key used as a source for the event.
     * @return {@code true} if {@code key} triggers an action. {@code false} Otherwise.
     */
    public boolean execute(final ActionInput key) {
        final boolean result;
        final Action action = this.get(key);
        // An absent key, or a key mapped to null, gives false without calling anything.
        result = action != null ? action.execute(key, this.source) : false;
        return result;
    }

    /**
     * Scans every key, because only the key string is given and the hash also depends on
     * longPress.
     */
    public boolean containsLongFor(final String key) {
        final boolean result;
        final Set<ActionInput> set = this.keySet();
        boolean found = false;
        for (final ActionInput ai : set) {
            if (ai.answersTo(key) && ai.isLongPress()) {
                found = true;
                break;
            }
        }
        result = found;
        return result;
    }

    public final ActionProvider getSource() {
        return this.source;
    }
}
