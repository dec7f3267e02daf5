/*
 * Adds category, line and pin conversions to the character branding for pin-code items.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2PinCodeItemBranding extends Kv2CharAssetBranding, Kv2Branding {

    public String textToCategory(String text);

    public String textToLine(String text);

    public String pinToPin(String pin);

}
