package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.model.api.TimeRange;

/**
 * Time-ranged asset; its wrapper shows start and duration but no progress.
 */
public interface AbstractFutureAsset extends TimeRange, Asset {

    /**
     * @return <code>true</code> if a recording is scheduled for the asset.
     */
    Boolean isScheduled();

}
