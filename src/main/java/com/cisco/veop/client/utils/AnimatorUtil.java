package com.cisco.veop.client.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Both helpers return a new, unstarted animator. The caller must keep the returned instance and
 * call start() itself; the old one is only cancelled.
 */
public class AnimatorUtil {

	/**
	 * Utility method to create a new animator. Cancels the given animator
	 * if it is running.
	 */
	public static Animator setFloatAnimator (Animator animator,
			Object obj, int duration, long delay, TimeInterpolator interpolator, String field,
			float start, float finish) {
		// The passed animator is only cancelled, never reused.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		Animator anim = ObjectAnimator.ofFloat(obj, field, start, finish);
		anim.setDuration(duration);
		anim.setStartDelay(delay);
		anim.setInterpolator(interpolator);
		return anim;
	}

	/**
	 * Utility method to create a new animator. Cancels the given animator
	 * if it is running.
	 */
	public static Animator setIntAnimator (Animator animator, Object obj,
			int duration, long delay, TimeInterpolator interpolator,
			String field, Integer start, Integer end) {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		// start and end are unboxed here, so a null Integer throws NullPointerException.
		Animator anim = ObjectAnimator.ofInt(obj, field, start, end);
		anim.setDuration(duration);
		anim.setStartDelay(delay);
		anim.setInterpolator(interpolator);
		return anim;
	}
}
