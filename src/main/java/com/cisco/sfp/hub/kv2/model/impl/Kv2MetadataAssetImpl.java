/*
 * Holds a hub metadata asset: channel name and number, logo, title, an info table and a
 * TimeShiftProgress. Every value is stored and returned as is.
 */
package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;

public class Kv2MetadataAssetImpl extends Kv2UxAssetImpl implements Kv2MetadataAsset {
    protected String            channel;
    /**
     * A String, so a channel number can keep its text form, including any leading zeros.
     */
    protected String            channelNumber;
    protected String            logo;
    protected String            title;
    /**
     * Kept by reference, so setInfo and getInfo share the caller's array and its rows.
     */
    protected String[][]        info;
    protected TimeShiftProgress progressBar;

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    // read by the kv3 renderers through their channelNumber view
    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String[][] getInfo() {
        return info;
    }

    public void setInfo(String[][] info) {
        this.info = info;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }
}
