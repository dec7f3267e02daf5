/*
 * Joins the common branding with date, label, 16:9 and 2:3 asset branding into one hub branding
 * type, and adds one text-to-category conversion.
 */
package com.cisco.sfp.hub.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.hub.kv2.wrapper.Kv2DateAssetBranding;
import com.cisco.sfp.hub.kv2.wrapper.Kv2LabelAssetBranding;
import com.cisco.sfp.hub.kv2.wrapper.Kv2SixteenByNineAssetBranding;
import com.cisco.sfp.hub.kv2.wrapper.Kv2TwoByThreeAssetBranding;

public interface Kv2HubBranding extends Kv2Branding, Kv2DateAssetBranding, Kv2LabelAssetBranding, Kv2SixteenByNineAssetBranding, Kv2TwoByThreeAssetBranding {

    String textToCategory(String text);

}
