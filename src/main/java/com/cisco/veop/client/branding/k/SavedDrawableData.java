/*
 * Holds a drawable given at construction and sets it on an image view on request, always reporting
 * a 16:9 poster ratio.
 */
package com.cisco.veop.client.branding.k;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cisco.veop.client.PosterRatio;

public class SavedDrawableData implements ISavedPosterData {
	
	private final Drawable mDrawable;
	
	SavedDrawableData(Drawable drawable) {
		mDrawable = drawable;
	}
	
	@Override
	public void loadSavedPoster(ImageView view) {
		view.setImageDrawable(mDrawable);
	}
	
	@Override
	public PosterRatio getAspectRatio() {
		return PosterRatio.RATIO_16_9;
	}

}
