/*
 * Adds a title and a live list of thumbnail images to the base asset. The title comes from a
 * literal string or, failing that, from a string resource resolved through a Context when it is
 * read.
 */
package com.cisco.sfp.hub.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.hub.model.api.asset.ExtendedAsset;

import java.util.ArrayList;
import java.util.List;

public class ExtendedAssetImpl extends AssetImpl implements ExtendedAsset {

    protected transient Context context;
    protected           String  title;
    protected           int     titleResId;

    /**
     * Callers fill this list directly, and getThumbnails returns this same list.
     */
    public final List<BitmapMedia> thumbnails = new ArrayList<>();

    @Override
    public Iterable<BitmapMedia> getThumbnails() {
        return thumbnails;
    }

    @Override
    public String getTitle() {
        // setTitle(null) falls back to the resource; with no context or a zero titleResId the
        // result is null.
        return title != null ? title : context != null && titleResId != 0 ? context.getString(titleResId) : null;
    }

    public void setTitleResId(Context context, int resId) {
        this.context = context;
        titleResId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
