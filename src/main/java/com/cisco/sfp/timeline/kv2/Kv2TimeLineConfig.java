/*
 * Builds the shared state a kv2 timeline screen's views work on: branding, model and controller,
 * plus named float animators and a scroller whose interpolators and durations are fixed here.
 * Views receive this one object and read the fields they need; the item list view, for example,
 * takes model, yAnimator, branding and controller. The two interpolators are loaded from animation
 * resources through the branding's Context, which must therefore be usable at construction.
 * arrowVisibility is derived rather than animated, following timeLineVisibility and
 * channelListVisibility.
 */
package com.cisco.sfp.timeline.kv2;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineController;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxModel;

public class Kv2TimeLineConfig {

	/**
	 * Passed to setAnimationDuration: timeLineVisibility, framesTranslation and
	 * channelListFocusTitleWidth use the short value, and the other configured animators use the
	 * long one.
	 */
	static final int SHORT_DURATION = 480;
	static final int LONG_DURATION = 680;
	final Interpolator i33o100, i33o33;
	
	public final Kv2TimeLineBranding branding;
	public final Kv2UxModel model;
	public final Kv2TimeLineController controller;

	public final FloatScroller yAnimator = new FloatScroller("yAnimator");
	public final FloatAnimator channelListVisibility = new FloatAnimator("channelListVisibility");
	public final FloatAnimator globalXTranslation = new FloatAnimator("globalXTranslation");
	public final FloatAnimator globalYTranslation = new FloatAnimator("globalYTranslation");
	public final FloatAnimator globalVisibility = new FloatAnimator("globalVisibility");
	public final FloatAnimator timeLineVisibility = new FloatAnimator("timeLineVisibility");
	public final FloatAnimator framesTranslation = new FloatAnimator("framesTranslation");
	public final FloatAnimator zoomUnfocus = new FloatAnimator("zoomUnfocus");
	/**
	 * Plain values that get no interpolator or duration and are never set in this class.
	 */
	public final IntValue zoomUnfocusCenterX = new IntValue(); 
	public final IntValue zoomUnfocusCenterY = new IntValue();
	public final FloatAnimator channelListFocusTitleWidth = new FloatAnimator("channelListFocusTitleWidth",1480);
	public final FloatAnimator zoomUnfocusLR = new FloatAnimator("zoomUnfocusLR");
	
	public final FloatValue arrowVisibility;
	
	public Kv2TimeLineConfig(Kv2TimeLineBranding branding, Kv2UxModel model, Kv2TimeLineController controller) {
		this.branding = branding;
		this.model = model;
		this.controller = controller;
	
		i33o100 = AnimationUtils.loadInterpolator(branding.getContext(),R.anim.i33o100); 
		i33o33 = AnimationUtils.loadInterpolator(branding.getContext(),R.anim.i33o33);
		
		globalXTranslation.setAnimationInterpolator(i33o100); 
		globalXTranslation.setAnimationDuration(LONG_DURATION);
		
		timeLineVisibility.setAnimationInterpolator(i33o33); 
		timeLineVisibility.setAnimationDuration(SHORT_DURATION);
		
		channelListVisibility.setAnimationInterpolator(i33o33); 
		channelListVisibility.setAnimationDuration(LONG_DURATION);
		
		framesTranslation.setAnimationInterpolator(i33o100); 
		framesTranslation.setAnimationDuration(SHORT_DURATION); 
		
		globalYTranslation.setAnimationInterpolator(i33o100); 
		globalYTranslation.setAnimationDuration(LONG_DURATION);
		
		globalVisibility.setAnimationInterpolator(i33o100); 
		globalVisibility.setAnimationDuration(LONG_DURATION);
		
		zoomUnfocus.setAnimationInterpolator(i33o100); 
		zoomUnfocus.setAnimationDuration(LONG_DURATION);
		
		zoomUnfocusLR.setAnimationInterpolator(i33o100); 
		zoomUnfocusLR.setAnimationDuration(LONG_DURATION);
		
		yAnimator.setAnimationInterpolator(i33o100); 
		yAnimator.setAnimationDuration(LONG_DURATION);
		
		// Created after the animators it listens to exist, so it can register update listeners on
		// timeLineVisibility and channelListVisibility.
		arrowVisibility = new ArrowVisibility(timeLineVisibility,channelListVisibility);
		
		channelListFocusTitleWidth.setAnimationInterpolator(i33o100); 
		channelListFocusTitleWidth.setAnimationDuration(SHORT_DURATION);

	}

	// arrows are visible while the channel list is shown and the time line is hidden
	class ArrowVisibility extends FloatValue {
		
		/**
		 * Both inputs start at 0, so the product stays 0 until each source has reported at least
		 * one update.
		 */
		float notTimeLineVisibilityValue;
		float channelListVisibilityValue;
		
		ArrowVisibility(FloatValue timeLineVisibility, FloatValue channelListVisibility) {
			timeLineVisibility.addUpdateListener(new FloatValueUpdateListener() {
				@Override
				public void onAnimationUpdate(FloatValue value, float strength) {
					// The time line's strength is inverted: fully visible (1) gives 0, hidden (0)
					// gives 1.
					notTimeLineVisibilityValue = 1 - strength;
					update();
				}
			});
			channelListVisibility.addUpdateListener(new FloatValueUpdateListener() {
				@Override
				public void onAnimationUpdate(FloatValue value, float strength) {
					channelListVisibilityValue = strength;
					update();
				}
			});
		}

		/**
		 * Recomputed whenever either source updates. Example: time line at 0.25 and channel list
		 * at 1 give (1 - 0.25) * 1 = 0.75; the time line at 1 or the channel list at 0 gives 0.
		 */
		void update() {
			setValue(notTimeLineVisibilityValue * channelListVisibilityValue);					
		}
	}


	
}
