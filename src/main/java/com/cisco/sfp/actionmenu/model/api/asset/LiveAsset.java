/*
 * Linear asset with a start date, an int duration, a Progress and a boxed recording flag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

public interface LiveAsset extends LinearAsset, SixteenByNineAsset {


    int getDuration();

    Progress getProgress();

    Date getStart();

    Boolean isRecording();
}
