/*
 * LiveAsset joined with TimeRange and the Related linear and SixteenByNine types; getProgress and
 * isRecording are only re-declared.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.TimeRange;

public interface LiveAssetRelated extends LinearAssetRelated, LiveAsset, SixteenByNineAssetRelated, TimeRange {


    @Override
    Progress getProgress();

    @Override
    Boolean isRecording();
}
