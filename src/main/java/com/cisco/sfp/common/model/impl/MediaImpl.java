/*
 * Resolves a media URI either from a literal string or from an Android string resource looked up
 * through a stored Context.
 */
package com.cisco.sfp.common.model.impl;

import android.content.Context;

import com.cisco.sfp.common.model.api.Media;

/**
 * Default implementation for {@link Media}
 */
public class MediaImpl implements Media {
    protected String uri;
    protected transient Context context;
    protected int uriResId;

    @Override
    public String getUri() {
        // A literal uri wins over the resource id. With neither a uri nor a context, the result is
        // null.
        if (this.uri != null)
            return this.uri;
        else if (this.context != null)
            return this.context.getString(this.uriResId);
        else
            return null;
    }

    public void setUriResId(Context context, int uriResId) {
        this.context = context;
        this.uriResId = uriResId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
