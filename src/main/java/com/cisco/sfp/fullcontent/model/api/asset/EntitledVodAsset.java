/*
 * VOD asset usable as mixed, sixteen-by-nine and two-by-three, with expiry and progress.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface EntitledVodAsset extends MixedAsset, SixteenByNineAsset, TwoByThreeAsset, VodAsset {

    Date getExpirationDate();

    Progress getProgress();

}
