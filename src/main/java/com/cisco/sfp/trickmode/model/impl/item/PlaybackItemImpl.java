/*
 * Base item plus an int duration field, read by getDuration and written by setDuration; it stays 0
 * until set.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import com.cisco.sfp.trickmode.model.api.item.PlaybackItem;

public class PlaybackItemImpl extends ItemImpl implements PlaybackItem {

    protected int duration;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
