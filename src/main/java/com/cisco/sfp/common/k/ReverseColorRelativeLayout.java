/*
 * RelativeLayout with the same reverse-colour drawable state as ReverseColor, so plain layouts and
 * templates react alike when setReverseColorMode is called.
 */
package com.cisco.sfp.common.k;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;

public class ReverseColorRelativeLayout extends RelativeLayout implements ReverseColorIfc {


  public ReverseColorRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private static final int[] STATE_REVERSE_COLOR = {R.attr.state_reverse_color};
  private boolean mIsReverseColor = false;

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Asking for one more slot leaves room for the merged state_reverse_color.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (mIsReverseColor) {
      mergeDrawableStates(drawableState, STATE_REVERSE_COLOR);
    }
    return drawableState;
  }

  @Override
  public void setReverseColorMode(boolean isReverseColor) {
    // A refresh happens only when the mode actually changes.
    if (mIsReverseColor != isReverseColor) {
      mIsReverseColor = isReverseColor;
      refreshDrawableState();
    }
  }
}
