/*
 * Declares the formatting contract for the action menu, combining the branding of each item kind
 * with the common branding. It adds info-line builders and a setter for info-line metadata.
 */
package com.cisco.sfp.actionmenu.kv2;

import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2MessageItemBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2PinCodeItemBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2RelatedSixteenByNineAssetBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SelectableLabelAssetBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SixteenByNineAssetBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2SummaryItemBranding;
import com.cisco.sfp.actionmenu.kv2.wrapper.Kv2TwoByThreeAssetBranding;
import com.cisco.sfp.common.kv2.Kv2Branding;

public interface Kv2ActionMenuBranding extends Kv2MessageItemBranding, Kv2PinCodeItemBranding, Kv2RelatedSixteenByNineAssetBranding, Kv2SelectableLabelAssetBranding,
        Kv2SixteenByNineAssetBranding, Kv2SummaryItemBranding, Kv2TwoByThreeAssetBranding, Kv2Branding {
    public void setInfolineMetadata(String[] strings);

    /**
     * The implementation omits year or duration when either is not positive.
     */
    public String genreAndYearAndDurationToInfoLine(String genre, int year, int duration);
    public String videoAndAudioToInfoLine(String videoCategory, String audioCategory);
}
