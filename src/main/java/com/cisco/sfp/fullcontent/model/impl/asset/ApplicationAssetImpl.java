/*
 * Adds a genre to the base asset, given either as a literal string or as a string resource
 * resolved lazily through a context.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.fullcontent.model.api.asset.ApplicationAsset;

public class ApplicationAssetImpl extends AssetImpl implements ApplicationAsset {
    protected String genre;
    protected int genreResId;
    /**
     * Distinct from AssetImpl's context and set only by setGenreResId; transient keeps it out of
     * serialization.
     */
    protected transient Context context;

    @Override
    public String getGenre() {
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
