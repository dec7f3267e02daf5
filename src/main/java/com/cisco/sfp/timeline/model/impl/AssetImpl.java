/*
 * Mutable timeline asset whose title and short synopsis come either from a literal string or from
 * a string resource looked up through a stored Context. A literal value set with the plain setter
 * wins over the resource id. The resource form resolves only once a Context and a non-zero id are
 * both present.
 */
package com.cisco.sfp.timeline.model.impl;

import android.content.Context;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.timeline.model.api.Asset;

import java.util.ArrayList;
import java.util.List;

public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset {
    protected Boolean locked;

    protected String shortSynopsis;

    protected int shortSynopsisResId;

    protected String title;

    public final List<BitmapMedia> thumbnails = new ArrayList<>();

    protected int titleResId;

    /**
     * transient keeps the Context out of Java serialization. The last ResId setter called decides
     * which Context both lookups use.
     */
    protected transient Context context;

    @Override
    public Boolean isLocked() {
        return locked;
    }

    public void setLocked(Boolean value) {
        locked = value;
    }

    @Override
    public String getShortSynopsis() {
        // For example, with shortSynopsis null, a Context stored and a non-zero id, this returns
        // the resource string; with id 0 it returns null.
        return shortSynopsis != null ? shortSynopsis : (context != null && shortSynopsisResId != 0 ? context.getString(shortSynopsisResId) : null);
    }

    public void setShortSynopsisResId(Context context, int resId) {
        this.context = context;
        shortSynopsisResId = resId;
    }

    public void setShortSynopsis(String value) {
        shortSynopsis = value;
    }

    @Override
    public Iterable<BitmapMedia> getThumbnails() {
        return thumbnails;
    }

    @Override
    public String getTitle() {
        return title != null ? title : (context != null && titleResId != 0 ? context.getString(titleResId) : null);
    }

    public void setTitleResId(Context context, int resId) {
        this.context = context;
        titleResId = resId;
    }

    public void setTitle(String value) {
        title = value;
    }
}
