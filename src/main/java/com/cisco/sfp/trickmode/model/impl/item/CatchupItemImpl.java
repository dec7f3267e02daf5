/*
 * Catch-up playback item holding channel logos and a channel name that is either a literal string
 * or a string resource resolved through a stored Context.
 */
package com.cisco.sfp.trickmode.model.impl.item;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.trickmode.model.api.item.CatchupItem;

import java.util.ArrayList;
import java.util.List;

public class CatchupItemImpl extends PlaybackItemImpl implements CatchupItem {

    protected transient Context context;

    protected int channelNameResId;

    protected String channelName;

    public final List<Media> channelLogos = new ArrayList<>();

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    @Override
    public String getChannelName() {
        // A non-null channelName wins; otherwise a context with a nonzero resource id yields the
        // resource string, else null, so channelName null, context set and id 0 gives null.
        return channelName != null ? channelName : context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null;
    }

    public void setChannelNameResId(Context context, int channelNameResId) {
        this.context = context;
        this.channelNameResId = channelNameResId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
