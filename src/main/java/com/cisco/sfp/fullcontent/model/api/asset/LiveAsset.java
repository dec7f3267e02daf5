/*
 * Linear, mixed, sixteen-by-nine asset with progress, start date, duration and a recording flag.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface LiveAsset extends LinearAsset, MixedAsset, SixteenByNineAsset {

    Progress getProgress();

    Date getStart();

    int getDuration();

    Boolean isRecording();

}
