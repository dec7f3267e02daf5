/*
 * Asset with a main text, an additional text and a progress value.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

public interface TextLinkAsset extends Asset {

    String getText();

    String getAdditionalText();

    Progress getProgress();
}
