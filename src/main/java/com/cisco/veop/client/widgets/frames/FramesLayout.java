/*
 * A layout that stacks a FramesView background with an optional operator logo image. resetFrames()
 * uses the settings of a content view to show or hide the logo and recolour the frames. The logo
 * view is created once, the first time it is enabled while a logo is defined. SVG URIs load
 * through SvgLoader with this layout as the callback; other URIs load through Picasso on the task
 * runner.
 */
package com.cisco.veop.client.widgets.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cisco.veop.util.ImageLoader;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.utils.SvgLoader;
import com.squareup.picasso.Picasso;

public class FramesLayout extends RelativeLayout implements ImageLoader.ImageLoadCallback {

	private FramesView mFramesView = null;
	private ImageView mLogoView;
	private boolean mIsLogoEnabled = false;

	public FramesLayout(final Context context) {
		super(context);
		mFramesView = new FramesView(context);
		addView(mFramesView);
		setContentDescription("FramesLayout");
	}

	private void addLogoOperator() {
		// Creates the view only once; later enables reuse it.
		if (mLogoView == null && FrameRendererParams.isLogoDefined()) {
			final Context context = getContext();
			mLogoView = new ImageView(context);
			mLogoView.setContentDescription("LogoView");
			mLogoView.setLayoutParams(FrameRendererParams.getLogoOperatorParams());
			int backgroundColor = FrameRendererParams.getBackgroundColor();
			// White is the default in FrameRendererParams, so a white setting leaves the ImageView
			// without a background colour.
			if (backgroundColor != Color.WHITE) {
				mLogoView.setBackgroundColor(backgroundColor);
			}
			addView(mLogoView);
			if (FrameRendererParams.getLogoUri().endsWith("svg")) {
				// The view has just been added and not yet laid out, so the width and height
				// passed here are 0.
				SvgLoader.loadFromUrl(this, FrameRendererParams.getLogoUri(), mLogoView.getWidth(), mLogoView.getHeight(), this);
			} else {
				TaskRunner.post(new TaskRunner.Task() {
					@Override
					public void execute() {

						Picasso.with(context).load(FrameRendererParams.getLogoUri()).into(mLogoView);
					}
				});
			}
		}
	}

	private void enableLogoOperator(final boolean enabled) {
		if (enabled) {
			addLogoOperator();
		}

		// When no logo is defined, mLogoView stays null and mIsLogoEnabled stays false, so
		// setAlphaLogo() does nothing.
		if (mLogoView != null) {
			mIsLogoEnabled = enabled;
			if (enabled) {
				mLogoView.setAlpha(1.0f);
				mLogoView.bringToFront();
				mLogoView.setVisibility(VISIBLE);
			} else {
				mLogoView.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * Alpha applies only while the logo is enabled; enabling it again resets the alpha to 1.
	 */
	public void setAlphaLogo(float value) {
		if (mIsLogoEnabled) {
			mLogoView.setAlpha(value);
		}
	}

	public void resetFrames(IClientContentView contentView) {
		// A null content view hides the logo and leaves the frame colours unchanged.
		if (contentView != null) {
			enableLogoOperator(contentView.isOperatorLogoEnabled());
		} else {
			enableLogoOperator(false);
		}
		if (contentView != null) {
			mFramesView.resetColors(contentView.getFrameParam());
		}
	}

	public View getLogoView() {
		return mLogoView;
	}

	public FramesView getFramesView() {
		return mFramesView;
	}

	@Override
	public void onImageLoaderComplete(Object requester, String url, final Bitmap bitmap) {
		// The loader may call back off the UI thread, so the bitmap is set through post().
		post(new Runnable() {
			@Override
			public void run() {
				mLogoView.setImageBitmap(bitmap);
			}
		});
	}

	@Override
	public void onImageLoaderFailed(Object requester, String url, Exception e) {
		Log2.logException(e);
	}
}
