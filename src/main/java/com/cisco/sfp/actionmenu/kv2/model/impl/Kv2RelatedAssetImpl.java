/*
 * Holds a related asset's title, channel, logo, a two-dimensional time table and a
 * TimeShiftProgress, each stored and returned as is, with no checks and no copying.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedAsset;
import com.cisco.sfp.common.TimeShiftProgress;

public class Kv2RelatedAssetImpl extends Kv2UxAssetImpl implements Kv2RelatedAsset {

    protected String title;
    protected String channel;
    protected String logo;
    /**
     * Kept by reference: setTime and getTime share the caller's array, so later edits to its rows
     * show through this asset.
     */
    protected String[][] time;
    /**
     * Null until set; this class never creates a default progress.
     */
    protected TimeShiftProgress progressBar;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String value) {
        channel = value;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String value) {
        logo = value;
    }

    @Override
    public String[][] getTime() {
        return time;
    }

    public void setTime(String[][] value) {
        time = value;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress value) {
        progressBar = value;
    }

}
