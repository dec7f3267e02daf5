/*
 * Converts raw free-text item fields into display values; the two-argument line form also takes an
 * error message.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2FreeTextItemBranding extends Kv2Branding {

    String textToLine(String text);

    String textAndErrorMessageToLine(String text, String errorMessage);

    String titleToTitle(String title);

    Integer timeoutToTimeout(Integer timeout);
}
