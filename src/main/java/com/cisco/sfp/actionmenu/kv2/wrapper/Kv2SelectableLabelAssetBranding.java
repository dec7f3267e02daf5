/*
 * Declares the two conversions a selectable label wrapper uses to turn an asset's selected flag
 * and text into display values.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.common.kv2.Kv2Branding;

/**
 * <p>
 *     {@link com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset} branding.
 * </p>
 */
public interface Kv2SelectableLabelAssetBranding
    extends Kv2Branding {

    Boolean selectedToSelected(Boolean isSelected);

    String textToLine(String text);

}
