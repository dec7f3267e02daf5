/*
 * Keeps an element's input-to-action bindings in a public HashMap that callers fill directly; the
 * two getters read from it.
 */
package com.cisco.sfp.common.kv2.model.impl;

import com.cisco.sfp.common.kv2.model.api.Kv2UxElement;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Kv2UxElementImpl implements Kv2UxElement {
    public final Map<ActionInput, Action> actions = new HashMap<>();

    @Override
    public Set<ActionInput> getActions() {
        // A live key view: removing an input here also removes its binding.
        return actions.keySet();
    }

    @Override
    public Action getAction(final ActionInput input) {
        // Gives null for any input with no binding.
        return actions.get(input);
    }
}
