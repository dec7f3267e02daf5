/*
 * Asset carrying channel logos, a channel name taken from a literal or a string resource, and a
 * locked flag.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.fullcontent.model.api.asset.LinearAsset;

import java.util.ArrayList;
import java.util.List;

public class LinearAssetImpl extends AssetImpl implements LinearAsset {
    public final List<Media> channelLogos = new ArrayList<>();

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    protected String channelName;
    protected int channelNameResId;
    /**
     * Hides AssetImpl's context and only setChannelNameResId fills it, so getChannelName cannot
     * use a context given to setTitleResId.
     */
    protected transient Context context;

    @Override
    public String getChannelName() {
        // Literal name wins; otherwise the resource is read only when this context is set and the
        // id is nonzero, else null.
        return this.channelName != null ? this.channelName : (context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null);
    }

    public void setChannelNameResId(Context context, int channelNameResId) {
        this.context = context;
        this.channelNameResId = channelNameResId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    protected Boolean locked;

    @Override
    public Boolean isLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

}
