/*
 * Base element that keeps its actions in a public map keyed by ActionInput, and answers both
 * lookups from that map.
 */
package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Element;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation for {@link Element}
 */
public class ElementImpl implements Element {
    public final Map<ActionInput, Action> actions = new HashMap<>();

    @Override
    public Set<ActionInput> getActions() {
        // Returns the map's live key view, so later changes to actions show through it.
        return actions.keySet();
    }

    @Override
    public Action getAction(ActionInput what) {
        return actions.get(what);
    }
}
