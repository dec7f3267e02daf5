/*
 * Contract for a scroller that follows another list's position, jumping or scrolling smoothly,
 * with a settable animation duration and interpolator.
 */
package com.cisco.sfp.common;

import android.view.animation.Interpolator;

public  interface LinkedScroller {

  void scrollToPosition(int position);
  void smoothScrollToPosition(int position);
  void setAnimationDuration(int duration);
  void setAnimationInterpolator(Interpolator interpolator);

  int getAnimationDuration();
  Interpolator getAnimationInterpolator();
}
