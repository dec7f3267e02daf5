/*
 * Merges the general branding with the date, free-text, label and two image-shape asset branding
 * interfaces into one type. It adds conversions from additional texts to a title and from a text
 * to a category.
 */
package com.cisco.sfp.filter.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.filter.kv2.wrapper.Kv2DateAssetBranding;
import com.cisco.sfp.filter.kv2.wrapper.Kv2FreeTextAssetBranding;
import com.cisco.sfp.filter.kv2.wrapper.Kv2LabelAssetBranding;
import com.cisco.sfp.filter.kv2.wrapper.Kv2SixteenByNineAssetBranding;
import com.cisco.sfp.filter.kv2.wrapper.Kv2TwoByThreeAssetBranding;

public interface Kv2FilterBranding extends Kv2Branding, Kv2DateAssetBranding, Kv2FreeTextAssetBranding, Kv2LabelAssetBranding, Kv2SixteenByNineAssetBranding, Kv2TwoByThreeAssetBranding
{
	String additionalTextsToTitle(String[] texts);
	
	String textToCategory(String text);
}
