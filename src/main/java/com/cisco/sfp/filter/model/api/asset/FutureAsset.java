/*
 * Linear asset with a time range and a boxed scheduled flag that can be null.
 */
package com.cisco.sfp.filter.model.api.asset;

import com.cisco.sfp.common.model.api.TimeRange;

public interface FutureAsset extends TimeRange, LinearAsset, SixteenByNineAsset {

    Boolean isScheduled();
}
