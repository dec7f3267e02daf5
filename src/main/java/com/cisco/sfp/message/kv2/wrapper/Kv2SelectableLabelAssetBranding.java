/*
 * Converts a selectable label asset's raw text to its display text.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2SelectableLabelAssetBranding extends Kv2Branding {

    String textToText(String text);
}
