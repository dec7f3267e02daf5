/*
 * Linear asset with a start date, an int duration and a boxed scheduled flag.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

import java.util.Date;

public interface FutureAsset extends LinearAsset, SixteenByNineAsset {

    int getDuration();

    Date getStart();

    Boolean isScheduled();

}
