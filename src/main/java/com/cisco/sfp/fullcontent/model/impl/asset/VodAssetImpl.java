/*
 * Asset carrying channel logos, a channel name and a genre; each text value comes from a literal
 * when set, else from a string resource through a stored context.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.fullcontent.model.api.asset.VodAsset;

import java.util.ArrayList;
import java.util.List;

public class VodAssetImpl extends AssetImpl implements VodAsset {
    public final List<Media> channelLogos = new ArrayList<>();

    @Override
    public Iterable<Media> getChannelLogos() {
        return channelLogos;
    }

    protected String channelName;
    protected int channelNameResId;
    protected String genre;
    protected int genreResId;
    /**
     * Shared by both resource setters here, so the later call's context serves both getters; it
     * hides AssetImpl's context and is transient.
     */
    protected transient Context context;

    @Override
    public String getChannelName() {
        return this.channelName != null ? this.channelName : (context != null && channelNameResId != 0 ? context.getString(channelNameResId) : null);
    }

    public void setChannelNameResId(Context context, int channelNameResId) {
        this.context = context;
        this.channelNameResId = channelNameResId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getGenre() {
        // Example: setGenreResId(ctx, 0) then getGenre() gives null, since a zero id counts as
        // unset, unless setGenre supplied a string.
        return this.genre != null ? this.genre : (context != null && genreResId != 0 ? context.getString(genreResId) : null);
    }

    public void setGenreResId(Context context, int genreResId) {
        this.context = context;
        this.genreResId = genreResId;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

}
