/*
 * Extends the asset branding, so one object brands both a dialog item and its label assets.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2SelectableLabelItemBranding extends Kv2Branding, Kv2SelectableLabelAssetBranding {

    String textToLine(String text);

    String titleToTitle(String title);

    Integer timeoutToTimeout(Integer timeout);
}
