package com.cisco.sfp.hub.kv2.model.impl;

import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;

public class Kv2AppLinkAssetImpl extends Kv2MetadataAssetImpl implements Kv2AppLinkAsset {
    protected String  assetContainer;
    protected String  subTitle;
    protected String  channelName;
    protected String  icon;
    protected Integer color;

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
