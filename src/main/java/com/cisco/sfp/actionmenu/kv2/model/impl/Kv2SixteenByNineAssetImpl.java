/*
 * Adds this asset kind's display data to the action-menu metadata base: container, title, channel
 * and its number, logo, icon, an info table and a progress bar. It also supplies the info-renderer
 * getters. Of those, only getInfoTime returns data, and it returns the very array that getInfo
 * returns. The other six return null and are plain public methods that a subclass can override.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.common.TimeShiftProgress;

public class Kv2SixteenByNineAssetImpl extends Kv2ActionMenuMetadataAssetImpl implements Kv2SixteenByNineAsset {

    protected String assetContainer;
    protected String title;
    protected String channel;
    protected String channelNumber;
    protected String logo;
    protected String icon;
    /**
     * Stored by reference and shared by getInfo and getInfoTime, so a change made through either
     * one is seen by both.
     */
    protected String[][] info;
    protected TimeShiftProgress progressBar;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String value) {
        assetContainer = value;
    }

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

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String value) {
        channelNumber = value;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String value) {
        logo = value;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        icon = value;
    }

    @Override
    public String[][] getInfo() {
        return info;
    }

    public void setInfo(String[][] value) {
        info = value;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress value) {
        progressBar = value;
    }

    // the program metadata of the info renderer: this asset has none of its own, subclasses supply it

    public String[][] getInfoTime() {
        // Returns the same array as getInfo, not a copy. Setting info therefore sets the time rows
        // too.
        return info;
    }

    public String[][] getInfoDirector() {
        // A null here means no rows, so any caller of these info getters has to test for null
        // before it reads rows.
        return null;
    }

    public String[][] getInfoCast() {
        return null;
    }

    public String[][] getInfoAudio() {
        return null;
    }

    public String[][] getInfoSubtitle() {
        return null;
    }

    public String getInfoProgram() {
        return null;
    }

    /**
     * Null in this class; a subclass can supply a summary line by overriding this method.
     */
    public String getSummaryLine() {
        return null;
    }

}
