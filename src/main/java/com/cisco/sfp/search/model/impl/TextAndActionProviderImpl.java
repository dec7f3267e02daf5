/*
 * Base holder for display text and an input-to-action map. Subclasses fill the fields and the map,
 * and callers look up actions by input.
 */
package com.cisco.sfp.search.model.impl;

import android.text.SpannableString;

import com.cisco.sfp.common.TextAndActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TextAndActionProviderImpl implements TextAndActionProvider {

    public final Map<ActionInput, Action> mActions = new HashMap<>();

    protected String text;
    protected SpannableString  spannableText;


    @Override
    public Set<ActionInput> getActions() {
        // Returns the map's live key view rather than a copy, so later puts show up in it.
        return mActions.keySet();
    }

    @Override
    public Action getAction(ActionInput input) {
        return mActions.get(input);
    }

    @Override
    public String getText() {
        return text;
    }

    public SpannableString getSpannableText() {
        return spannableText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Overloaded by argument type: a SpannableString is stored here and leaves the plain text
     * unchanged.
     */
    public void setText(SpannableString spannableText) {
        this.spannableText = spannableText;
    }
}
