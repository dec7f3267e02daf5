/*
 * Boot and login logo: an image scaled to a third of screen height and inset from the left by a
 * fifth of screen width. When revealEnter is set, a left-to-right gradient mask of the same size
 * covers the image. getBootAnimation returns a 3 s set: the view grows from 90% to full size while
 * the logo fades in and the mask fades out. getExitAnimation returns a 500 ms zoom-out and fade.
 * Callers start the returned animators.
 */
package com.cisco.veop.client.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cisco.veop.client.ClientUiCommon;

import il.co.stingtv.atv.R;

import java.util.ArrayList;
import java.util.List;

public class LogoView extends RelativeLayout {

	private static final int REVEAL_ANIMATION_DURATION = 3000;
	private static final float REVEAL_ANIMATION_SCALE = 0.1f;
	/**
	 * Static, so both sizes are computed once from the screen size when the class is first used,
	 * not for each instance.
	 */
	private static final int loginLogoSize = (ClientUiCommon.getScreenHeight() / 3);
	private static final int loginLogoLeftMargin = (ClientUiCommon.getScreenWidth() / 5);

	private ImageView mLogoImage = null;
	private View mGradientMask = null;

	public LogoView(Context context, boolean revealEnter) {

		super(context);

		mLogoImage = new ImageView(context);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(loginLogoSize, loginLogoSize);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.setMarginStart(loginLogoLeftMargin);
		mLogoImage.setLayoutParams(rlp);
		mLogoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mLogoImage.setImageResource(R.drawable.logo_boot);

		addView(mLogoImage);

		if (revealEnter) {

			mGradientMask = new View(context);
			// Uses the same layout params as the image, so the mask covers the logo exactly.
			mGradientMask.setLayoutParams(rlp);
			mGradientMask.setBackgroundColor(Color.BLACK);
			// Goes from transparent on the left to black on the right, so the logo's left side
			// shows through first.
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { Color.TRANSPARENT, Color.BLACK });
			gd.setCornerRadius(0f);

			mGradientMask.setBackground(gd);
			mGradientMask.setPivotX(0f);

			addView(mGradientMask);
		}

	}

	public Animator getBootAnimation() {

		AnimatorSet set = new AnimatorSet();

		List<Animator> animations = new ArrayList<>();

		List<PropertyValuesHolder> logoViewPVHList = new ArrayList<>();
		logoViewPVHList.add(PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f));
		logoViewPVHList.add(PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f));

		animations.add(ObjectAnimator.ofPropertyValuesHolder(this, logoViewPVHList.toArray(new PropertyValuesHolder[0])));

		// Keyframes hold the logo's alpha at 0 for the first 30% of progress, then raise it to 1.
		Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
		Keyframe kf1 = Keyframe.ofFloat(0.3f, 0f);
		Keyframe kf2 = Keyframe.ofFloat(1f, 1f);
		PropertyValuesHolder particleAlphaPVH = PropertyValuesHolder.ofKeyframe("alpha", kf0, kf1, kf2);

		animations.add(ObjectAnimator.ofPropertyValuesHolder(mLogoImage, particleAlphaPVH));

		set.playTogether(animations);

		if (mGradientMask != null) {

			// The mask mirrors the logo: opaque for the first 30%, then fading to 0. Added with
			// play(), so it starts together with the other animations.
			kf0 = Keyframe.ofFloat(0f, 1f);
			kf1 = Keyframe.ofFloat(0.3f, 1f);
			kf2 = Keyframe.ofFloat(1f, 0f);
			particleAlphaPVH = PropertyValuesHolder.ofKeyframe("alpha", kf0, kf1, kf2);

			set.play(ObjectAnimator.ofPropertyValuesHolder(mGradientMask, particleAlphaPVH));
		}

		// The set's duration and interpolator apply to every child animation, including the mask
		// fade.
		set.setDuration(REVEAL_ANIMATION_DURATION);
		set.setInterpolator(new DecelerateInterpolator());

		return set;

	}

	public AnimatorSet getExitAnimation() {

		AnimatorSet exit = new AnimatorSet();
		// Scales the whole view up about 1.65 times while alpha goes 1, then 0.8, then 0, ending
		// invisible.
		exit.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.6500001f), ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.6500001f),
				ObjectAnimator.ofFloat(this, "alpha", 1f, 0.8f, 0f));
		exit.setDuration(500);
		exit.setInterpolator(new DecelerateInterpolator());

		return exit;
	}

}
