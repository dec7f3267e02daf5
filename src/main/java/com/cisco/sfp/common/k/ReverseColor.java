/*
 * Template base that adds a custom reverse-colour drawable state. setReverseColorMode stores the
 * flag and refreshes drawable state only when it changes. onCreateDrawableState then appends
 * state_reverse_color while the flag is set, so state-list resources can style reversed items.
 */
package com.cisco.sfp.common.k;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractTemplate;
import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;

public abstract class ReverseColor<S extends Model, B extends UxModel, I, O, L> extends
    AbstractTemplate<S, B, I, O, L>
    implements ReverseColorIfc {
  public ReverseColor(Context context, AttributeSet set) {
    super(context, set);
  }

  private static final int[] STATE_REVERSE_COLOR = {R.attr.state_reverse_color};
  private boolean mIsReverseColor = false;

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is requested so that the merged custom state fits.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (mIsReverseColor) {
      mergeDrawableStates(drawableState, STATE_REVERSE_COLOR);
    }
    return drawableState;
  }

  @Override
  public void setReverseColorMode(boolean isReverseColor) {
    // An unchanged value returns early, skipping a drawable refresh.
    if (mIsReverseColor != isReverseColor) {
      mIsReverseColor = isReverseColor;
      refreshDrawableState();
    }
  }


}
