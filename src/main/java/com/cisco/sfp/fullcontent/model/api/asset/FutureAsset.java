/*
 * Linear, mixed, sixteen-by-nine asset carrying a start date, a duration and a scheduled flag.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

import java.util.Date;

public interface FutureAsset extends LinearAsset, MixedAsset, SixteenByNineAsset {

    Date getStart();

    int getDuration();

    Boolean isScheduled();

}
