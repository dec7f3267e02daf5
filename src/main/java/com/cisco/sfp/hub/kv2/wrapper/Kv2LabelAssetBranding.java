/*
 * Branding hooks that map label text to a line and pass on the selected flag.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2LabelAssetBranding extends Kv2Branding {

    String textToLine(String text);

    Boolean selectedToSelected(Boolean selected);

}
