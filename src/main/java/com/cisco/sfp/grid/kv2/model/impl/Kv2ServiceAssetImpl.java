/*
 * Holds a service asset's container name, line, title, time table and TimeShiftProgress. Every
 * value is stored and returned as is.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;

public class Kv2ServiceAssetImpl extends Kv2UxAssetImpl
        implements Kv2ServiceAsset {

    protected String assetContainer;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    protected String line;

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    protected String title;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept by reference, so setTime and getTime share the caller's array.
     */
    protected String[][] time;

    @Override
    public String[][] getTime() {
        return time;
    }

    public void setTime(String[][] time) {
        this.time = time;
    }

    /**
     * Null until set; this class never creates a default progress.
     */
    protected TimeShiftProgress progressBar;

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }
}
