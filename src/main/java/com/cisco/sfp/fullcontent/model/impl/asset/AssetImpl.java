/*
 * Base asset holding a title and a thumbnail list; the title comes from a literal string when set,
 * else from a string resource looked up through a stored context.
 */
package com.cisco.sfp.fullcontent.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;

import java.util.ArrayList;
import java.util.List;

public class AssetImpl extends com.cisco.sfp.common.model.impl.AssetImpl implements Asset {
    protected String title;
    protected int titleResId;
    protected transient Context context;

    public final List<BitmapMedia> thumbnails = new ArrayList<>();

    @Override
    public Iterable<BitmapMedia> getThumbnails() {
        return thumbnails;
    }

    @Override
    public String getTitle() {
        // With title null, setTitleResId(ctx, id) yields ctx.getString(id); a nonzero id without a
        // context, or an id of 0, gives null.
        return this.title != null ? this.title : (context != null && titleResId != 0 ? context.getString(titleResId) : null);
    }

    public void setTitleResId(Context context, int titleResId)
    {
        this.context = context;
        this.titleResId = titleResId;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
