/*
 * Contract for a video output view. It sets transform, scale, zoom and bounds, exposes its
 * container layout and SurfaceView, and reports surface changes through SurfaceCallback.
 */
package com.cisco.veop.errorhandling;

import android.view.Surface;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public interface VideoRenderer {
	void setTransformMatrix(float... listTransform);

	void setScale(float scale);

	RelativeLayout getContainerLayout();

	void setBounds(int left, int top, int right, int bottom);

	/**
	 *  Calculate the scaling for Zoom In
	 * @param scale
	 */
	void setZoom(float scale);

	float getScaleX();

	float getScaleY();

	void setSurfaceListener(SurfaceCallback surfaceListener);

	/**
	 * Notified when the rendering surface becomes available, receiving that Surface, or is
	 * destroyed.
	 */
	public interface SurfaceCallback {
		public void onSurfaceDestroyed();
		public void onSurfaceAvailable(Surface surface);
	}

	SurfaceView getSurfaceView();
}
