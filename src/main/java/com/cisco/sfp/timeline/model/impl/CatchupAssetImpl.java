/*
 * Adds a duration and a genre, resolved like the title: literal string first, then a string
 * resource.
 */
package com.cisco.sfp.timeline.model.impl;

import android.content.Context;

import com.cisco.sfp.timeline.model.api.CatchupAsset;

public class CatchupAssetImpl extends AssetImpl implements CatchupAsset {
    /**
     * This field hides the one in AssetImpl, so getGenre reads only the Context given to
     * setGenreResId. Title and synopsis lookups read the inherited field instead.
     */
    protected transient Context context;
    protected int duration;
    protected String genre;
    protected int genreResId;

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
    }

    @Override
    public String getGenre() {
        return genre != null ? genre : (context != null && genreResId != 0 ? context.getString(genreResId) : null);
    }

    public void setGenreResId(Context context, int resId) {
        this.context = context;
        genreResId = resId;
    }

    public void setGenre(String value) {
        genre = value;
    }
}
