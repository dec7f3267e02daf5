/*
 * Converts a crumbtrail asset's title and selected flag for display.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2CrumbtrailAssetBranding extends Kv2Branding {

    String titleToTitle(String title);

    Boolean selectedToSelected(Boolean selected);
}
