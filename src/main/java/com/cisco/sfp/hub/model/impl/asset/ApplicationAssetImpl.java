/*
 * Adds a genre to ExtendedAssetImpl, given either as a literal string or as a string resource read
 * through a Context.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.hub.model.api.asset.ApplicationAsset;

public class ApplicationAssetImpl extends ExtendedAssetImpl implements ApplicationAsset {

    /**
     * This field is separate from ExtendedAssetImpl's context, so setGenreResId does not help
     * getTitle resolve its resource.
     */
    protected transient Context context;
    protected String         genre;
    protected int            genreResId;

    @Override
    public String getGenre() {
        // A literal genre wins. Otherwise both a context and a nonzero id are needed, or the
        // result is null.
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
