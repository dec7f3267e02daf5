/*
 * Merges EntitledVodAsset with the Related forms of its parents; re-declaring getExpirationDate
 * and getProgress adds no new contract.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface EntitledVodAssetRelated extends EntitledVodAsset, SixteenByNineAssetRelated, TwoByThreeAssetRelated, VodAssetRelated {




    @Override
    Date getExpirationDate();

    @Override
    Progress getProgress();


}
