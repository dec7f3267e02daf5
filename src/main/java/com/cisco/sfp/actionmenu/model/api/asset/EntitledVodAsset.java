/*
 * A VodAsset that is also a SixteenByNineAsset and TwoByThreeAsset, adding an expiration date and
 * a Progress.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface EntitledVodAsset extends SixteenByNineAsset, TwoByThreeAsset, VodAsset {


    Date getExpirationDate();

    Progress getProgress();


}
