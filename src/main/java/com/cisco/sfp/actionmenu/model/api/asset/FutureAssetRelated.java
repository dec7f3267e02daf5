/*
 * Adds TimeRange and the Related linear and SixteenByNine forms to FutureAsset; isScheduled is
 * only re-declared.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.TimeRange;

public interface FutureAssetRelated extends FutureAsset, LinearAssetRelated, SixteenByNineAssetRelated, TimeRange {



    @Override
    Boolean isScheduled();



}
