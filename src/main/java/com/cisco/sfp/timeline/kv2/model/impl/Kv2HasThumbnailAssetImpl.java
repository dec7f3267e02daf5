/*
 * Holds the container, line, progress bar, time table and title of a timeline asset with a
 * thumbnail. Each value sits behind a Kv2HasThumbnailAsset getter and a setter that stores it as
 * given.
 */
package com.cisco.sfp.timeline.kv2.model.impl;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2HasThumbnailAssetImpl extends Kv2UxAssetImpl implements Kv2HasThumbnailAsset {

    protected String assetContainer;
    protected String line;
    protected TimeShiftProgress progressBar;
    /**
     * getTime returns this same array, not a copy, so a caller that edits its cells changes this
     * asset's data directly.
     */
    protected String[][] time;
    protected String title;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public String[][] getTime() {
        return time;
    }

    public void setTime(String[][] time) {
        this.time = time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
