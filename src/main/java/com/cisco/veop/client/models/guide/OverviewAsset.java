/*
 * Wraps one guide event as a grid program tile, giving its start as a Date fixed at construction
 * and its duration cast to int.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.veop.core.model.DmEvent;

import java.util.Date;

public class OverviewAsset extends Asset implements Kv2OverviewAsset {

    private final Date mDate;

    OverviewAsset(DmEvent event) {
        super(event, false);

        mDate = new Date(mEvent.startTime);
    }

    @Override
    public int getDuration() {
        return (int) mEvent.duration;
    }

    @Override
    public Date getStart() {
        return mDate;
    }
}
