/*
 * Restart asset that adds a duration and a genre to `AssetImpl`. The genre is either a literal
 * string or a string resource resolved lazily through a stored context.
 */
package com.cisco.sfp.timeline.model.impl;

import android.content.Context;

import com.cisco.sfp.timeline.model.api.RestartAsset;

public class RestartAssetImpl extends AssetImpl implements RestartAsset
{
    protected String genre;

    /**
     * Marked transient, so it is skipped by Java serialization. After deserialization only a
     * literal genre can be returned.
     */
    protected transient Context context;
    protected int genreResId;

    protected int duration;

    @Override
    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }


    /**
     * An explicit genre wins. Otherwise the resource is resolved only when a context is set and
     * the id is non-zero. Otherwise the result is null.
     */
    @Override
    public String getGenre()
    {
        return genre != null ? genre : context != null && genreResId != 0 ? context.getString(genreResId) : null;
    }

    public void setGenreResId(Context context, int genreResId)
    {
        this.context = context;
        this.genreResId = genreResId;
    }

    public void setGenre(String genre)
    {
        this.genre = genre;
    }
}
