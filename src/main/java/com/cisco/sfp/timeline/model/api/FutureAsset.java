/*
 * An upcoming asset: a time range (start and duration) plus a scheduled flag.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.model.api.TimeRange;

public interface FutureAsset extends TimeRange, Asset {
    public Boolean isScheduled();
}
