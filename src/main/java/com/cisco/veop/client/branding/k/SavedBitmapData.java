/*
 * Gives a saved poster a fixed placeholder. It keeps only the poster ratio and, when asked to
 * load, sets the image view to a bundled default drawable chosen by that ratio.
 */
package com.cisco.veop.client.branding.k;

import android.content.res.Resources;
import android.widget.ImageView;

import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.PosterRatio;

import il.co.stingtv.atv.R;

public class SavedBitmapData implements ISavedPosterData {

    private final PosterRatio mRatio;

    SavedBitmapData(PosterRatio ratio, DmEvent dmEvent) {
        mRatio = ratio;
    }

    @Override
    public void loadSavedPoster(ImageView imageView) {
        Resources resources = MainActivity.getSharedInstance().getResources();
        // Looks the drawable up in MainActivity's resources with no theme.
        imageView.setImageDrawable(resources.getDrawable(getResourceId(), null));
    }

    @Override
    public PosterRatio getAspectRatio() {
        return mRatio;
    }

    /**
     * RATIO_2_3 gets the portrait default, and every other ratio falls back to the 16:9 drawable.
     */
    private int getResourceId() {
        int drawableID = 0;
        switch (mRatio) {
            case RATIO_2_3:
                drawableID = R.drawable.asset_2_3_default_image;
                break;

            default:
                drawableID = R.drawable.asset_16_9_default_image;
                break;
        }

        return drawableID;
    }
}
