/*
 * Adds a channel name, a live list of channel logos and a lock flag to an extended asset. The
 * channel name comes from a literal string first, then from a string resource.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.hub.model.api.asset.LinearAsset;

import java.util.ArrayList;
import java.util.List;

public class LinearAssetImpl extends ExtendedAssetImpl implements LinearAsset {

    /**
     * This field is separate from ExtendedAssetImpl's context, so setChannelNameResId does not let
     * getTitle resolve a title resource. Being transient, it is dropped by Java serialization.
     */
    protected transient Context context;
    protected           String  channelName;
    protected           int     channelNameResId;
    /**
     * A Boolean, so null means the lock state was never set and is distinct from false.
     */
    protected           Boolean locked;

    public final List<Media> channelLogos = new ArrayList<>();

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    @Override
    public String getChannelName() {
        return channelName != null ? channelName : context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null;
    }

    public void setChannelNameResId(Context context, int resId) {
        this.context = context;
        channelNameResId = resId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public Boolean isLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }
}
