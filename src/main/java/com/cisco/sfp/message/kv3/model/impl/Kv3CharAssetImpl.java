/*
 * Keyboard key asset that renders one character in a focused form and an unfocused form. The icon
 * getters and the text getters return the same two strings, and isIcon always reports false.
 */
package com.cisco.sfp.message.kv3.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.message.kv3.model.api.Kv3CharAsset;

public class Kv3CharAssetImpl extends Kv2UxAssetImpl implements Kv3CharAsset {
    protected String character;
    protected String characterUnfocus;
    protected String alphaNumUnselectable;
    /**
     * Defaults to false, so keys built with either constructor are disabled until setEnabled(true)
     * is called.
     */
    protected boolean enabled;

    public Kv3CharAssetImpl() {
    }

    /**
     * Uses the same string for the focused and unfocused display; the unselectable form stays null
     * until it is set.
     */
    public Kv3CharAssetImpl(String character) {
        this.character = character;
        this.characterUnfocus = character;
    }

    @Override
    public String getAlphaNumUnselectable() {
        return alphaNumUnselectable;
    }

    public void setAlphaNumUnselectable(String alphaNumUnselectable) {
        this.alphaNumUnselectable = alphaNumUnselectable;
    }

    @Override
    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    @Override
    public String getCharacterUnfocus() {
        return characterUnfocus;
    }

    public void setCharacterUnfocus(String characterUnfocus) {
        this.characterUnfocus = characterUnfocus;
    }

    /**
     * The icon getters mirror the text getters, so either renderer draws the same character.
     */
    public String getIcon() {
        return character;
    }

    public String getIconUnfocus() {
        return characterUnfocus;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Boolean isIcon() {
        return false;
    }

    @Override
    public String getTextUnfocus() {
        return characterUnfocus;
    }

    @Override
    public String getText() {
        return character;
    }


}
