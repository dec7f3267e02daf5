/*
 * Adds a channel name, channel logos, a duration and a genre to an extended asset. The channel
 * name and the genre each resolve from a literal string first, then from a string resource through
 * the single Context field declared in this class.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.hub.model.api.asset.VodAsset;

import java.util.ArrayList;
import java.util.List;

public class VodAssetImpl extends ExtendedAssetImpl implements VodAsset {

    /**
     * setChannelNameResId and setGenreResId both write this field, so the later call's context
     * serves both lookups. It is separate from the context that getTitle uses in
     * ExtendedAssetImpl.
     */
    protected transient Context context;
    protected String  channelName;
    protected int     channelNameResId;
    /**
     * Stored and returned as given, with no unit fixed here; it reads 0 until setDuration is
     * called.
     */
    protected int     duration;
    protected String  genre;
    protected int     genreResId;

    /**
     * Callers fill this list directly, and getChannelLogos returns this same list.
     */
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
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getGenre() {
        return genre != null ? genre : context != null && genreResId != 0 ? context.getString(genreResId) : null;
    }

    public void setGenreResId(Context context, int resId) {
        this.context = context;
        genreResId = resId;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
