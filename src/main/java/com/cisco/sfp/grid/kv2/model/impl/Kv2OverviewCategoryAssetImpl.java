/*
 * Adds a duration and a start date to the category asset, so that an overview entry carries timing
 * as well as its category.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAsset;

import java.util.Date;

public class Kv2OverviewCategoryAssetImpl extends Kv2LeftAnchorCategoryAssetImpl
        implements Kv2OverviewCategoryAsset {

    /**
     * A primitive, so it reads 0 when unset; start stays null.
     */
    protected int duration;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    protected Date start;

    @Override
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
