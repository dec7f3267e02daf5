/*
 * Drives a parallax frame by animating a float property named topMarginFrame on this object, which
 * ObjectAnimator writes through setTopMarginFrame by reflection. Each value becomes an upward Y
 * translation of the frame, capped at MAX. Positions map linearly to offsets through the step
 * size. Both scroll methods reuse one animator, so each new scroll restarts it with new values.
 */
package com.cisco.sfp.fullcontent;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.cisco.sfp.common.LinkedScroller;

/**
 * A frame handler for the Full content parallax.
 */
public class FCFrameHandler implements LinkedScroller {

  /**
   * Upper bound, in pixels, for how far the frame is translated upward.
   */
  private static final int MAX = 1080;
  private final View frame;
  private final ObjectAnimator animator;
  private final int mStepSize;

  public FCFrameHandler(View frame, int stepSize) {
    this.frame = frame;
    animator = new ObjectAnimator();
    animator.setTarget(this);
    animator.setPropertyName("topMarginFrame");
    mStepSize = stepSize;
  }

  /**
   * Example: with a step size of 200, position 3 gives 600; position 6 gives 1200, which
   * setTopMarginFrame clamps to 1080.
   */
  protected int getTopMarginToSet(int position) {
    return mStepSize * position;
  }

  // IMPROVE: check: why not using in this order: translationY and translationz?
  @SuppressWarnings("unused") //used by reflexion
  public void setTopMarginFrame(float top) {
    if (top < MAX) {
      frame.setTranslationY(-top);
    } else {
      frame.setTranslationY(-MAX);
    }
  }

  @Override
  public final void smoothScrollToPosition(int position) {
    // Starts from the last animated value, so an interrupted scroll continues from where the frame
    // currently is instead of jumping.
    animator.setFloatValues((Float) animator.getAnimatedValue(), getTopMarginToSet(position));
    animator.start();
  }

  @Override
  public final void scrollToPosition(int position) {
    int top = getTopMarginToSet(position);
    // Equal start and end values move the frame straight to the target while still going through
    // setTopMarginFrame.
    animator.setFloatValues(top, top);
    animator.start();
  }

  @Override
  public final void setAnimationDuration(int duration) {
    animator.setDuration(duration);
  }

  @Override
  public final void setAnimationInterpolator(Interpolator interpolator) {
    animator.setInterpolator(interpolator);
  }

  @Override
  public final int getAnimationDuration() {
    return (int) animator.getDuration();
  }

  @Override
  public final Interpolator getAnimationInterpolator() {
    return (Interpolator) animator.getInterpolator();
  }
}
