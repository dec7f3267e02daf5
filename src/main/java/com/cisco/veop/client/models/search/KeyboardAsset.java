/*
 * Wraps two strings as a key that is always enabled and drawn as an icon. The first string serves
 * the focused state and the second the unfocused one, both as icon and as text. It answers
 * VALIDATE input only, hands back itself as the action for any input, and its execute always
 * returns false.
 */
package com.cisco.veop.client.models.search;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.search.model.api.asset.KeyAsset;

import java.util.HashSet;
import java.util.Set;

public class KeyboardAsset implements Action, KeyAsset {
    private final String focus;
    private final Set<ActionInput> actions;
    private final String unfocus;

    public KeyboardAsset(String focus, String unfocus) {
        this.focus = focus;
        this.unfocus = unfocus;
        // The set is created once here, and getActions returns this same instance to every caller.
        this.actions = new HashSet<>();
        this.actions.add(ActionInput.VALIDATE);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Boolean isIcon() {
        return true;
    }

    public String getIcon() {
        return focus;
    }

    public String getIconUnfocus() {
        return unfocus;
    }

    @Override
    public String getTextUnfocus() {
        return unfocus;
    }

    @Override
    public String getText() {
        return focus;
    }

    @Override
    public Set<ActionInput> getActions() {
        return actions;
    }

    @Override
    public Action getAction(ActionInput input) {
        return this;
    }

    @Override
    public boolean execute(ActionInput input, ActionProvider provider) {
        return false;
    }
}
