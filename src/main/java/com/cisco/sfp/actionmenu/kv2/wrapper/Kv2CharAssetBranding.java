/*
 * Conversion hooks that turn a label's text and selection state into the values a character asset
 * shows.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2CharAssetBranding extends Kv2Branding {

    public boolean selectedToSelectable(Boolean selected);

    public boolean textToSpecialChar(String text);

    public String textToAlphaNumUnselectable(String text);

    public String textToCharacter(String text);

    public String textToCharacterUnfocus(String text);

}
