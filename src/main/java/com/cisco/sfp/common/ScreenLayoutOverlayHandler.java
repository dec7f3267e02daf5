/*
 * Shows a half-transparent image loaded with Picasso, mirrored horizontally when the device's
 * layout direction is right-to-left. setUri builds a remote path from a fixed prefix, a folder
 * derived from the branding, a fixed suffix and the given file name, then hands it to Picasso to
 * load into this view.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ScreenLayoutOverlayHandler extends ImageView {

    private static final String BASE_URI_PREFIX = "http://layout-assets.example/resources/studioDelivery/USP/";
    private static final String BASE_URI_SUFFIX = "/screenLayout/png/";

    private final String branding;

    public ScreenLayoutOverlayHandler(String branding, Context context) {
        super(context);
        this.branding = branding;
        setAlpha(0.5f);
        if(getResources().getConfiguration().getLayoutDirection() ==  View.LAYOUT_DIRECTION_RTL) {
            setScaleX(-1f);
        }
    }

    public void setUri(String pngFileName) {

        String finalUri = null;
        if (pngFileName != null) {

            // the "kv2" branding uses the "K" layout folder
            if ("kv2".equals(branding)) {
                pngFileName = BASE_URI_PREFIX + "K" + BASE_URI_SUFFIX + pngFileName;
            } else {
                // The branding is upper-cased for the folder name, so "abc" gives "ABC"; it must
                // be non-null whenever a file name is given.
                pngFileName = BASE_URI_PREFIX + branding.toUpperCase() + BASE_URI_SUFFIX + pngFileName;
            }
        }
        // A null file name is passed to Picasso unchanged, as a null path.
        finalUri = pngFileName;

        Picasso.with(getContext()).load(finalUri).into(this);
    }
}
