/*
 * Combines several single-input providers into one ActionProvider keyed by input. getActions
 * reports only the inputs whose provider is currently enabled, while getAction dispatches to the
 * provider stored for the requested input.
 */
package com.cisco.sfp.common.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SimpleActionProviderAggregator implements ActionProvider {

    private final Map<ActionInput, SimpleActionProvider> simpleActionMap = new HashMap<>();

    public void add(SimpleActionProvider actionProvider) {
        // Keyed by input, so adding a second provider with the same input replaces the first.
        simpleActionMap.put(actionProvider.getActionInput(), actionProvider);
    }

    @Override
    public Set<ActionInput> getActions() {
        // A new set is built on every call, so each enabled flag is evaluated at query time.
        Set<ActionInput> actions = new HashSet<>();
        for (SimpleActionProvider simpleActionProvider: simpleActionMap.values()) {
            if (simpleActionProvider.isEnabled()) {
                actions.add(simpleActionProvider.getActionInput());
            }
        }
        return actions;
    }

    @Override
    public Action getAction(ActionInput action) {
        // The input must have been added earlier; a provider that is disabled still answers here,
        // since only getActions checks isEnabled.
        return simpleActionMap.get(action).getAction();
    }
}
