/*
 * Exposes a saved poster's aspect ratio and loads that poster into an ImageView.
 */
package com.cisco.veop.client.branding.k;

import android.widget.ImageView;

import com.cisco.veop.client.PosterRatio;

public interface ISavedPosterData {
    PosterRatio getAspectRatio();

    void loadSavedPoster(ImageView view);
}
