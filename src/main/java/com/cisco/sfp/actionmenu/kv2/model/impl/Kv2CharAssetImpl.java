/*
 * Holds the display data of one character entry: the character text, a separate unfocused form of
 * it, an alternate text for the unselectable case, and two flags. Each value is stored by a public
 * setter and returned unchanged by its getter, with no checks or links between the fields.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;

public class Kv2CharAssetImpl extends Kv2UxAssetImpl implements Kv2CharAsset {

    /**
     * The strings stay null until set and the two flags start false; nothing here makes selectable
     * and alphaNumUnselectable agree, because each is set on its own.
     */
    protected String character;
    protected String characterUnfocus;
    protected String alphaNumUnselectable;
    protected boolean selectable;
    protected boolean specialChar;

    @Override
    public String getCharacter() {
        return character;
    }

    public void setCharacter(String value) {
        character = value;
    }

    @Override
    public String getCharacterUnfocus() {
        return characterUnfocus;
    }

    public void setCharacterUnfocus(String value) {
        characterUnfocus = value;
    }

    @Override
    public String getAlphaNumUnselectable() {
        return alphaNumUnselectable;
    }

    public void setAlphaNumUnselectable(String value) {
        alphaNumUnselectable = value;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean value) {
        selectable = value;
    }

    @Override
    public boolean isSpecialChar() {
        return specialChar;
    }

    public void setSpecialChar(boolean value) {
        specialChar = value;
    }

}
