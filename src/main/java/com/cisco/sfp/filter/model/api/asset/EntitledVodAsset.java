/*
 * VOD asset usable in both shapes, carrying playback progress and an expiration date.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface EntitledVodAsset extends SixteenByNineAsset, TwoByThreeAsset, VodAsset {

    Progress getProgress();

    Date getExpirationDate();
}
