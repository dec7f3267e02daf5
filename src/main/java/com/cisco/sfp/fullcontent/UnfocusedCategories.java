package com.cisco.sfp.fullcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cisco.sfp.common.views.SimpleListView;

/**
 * A list that offers many possibilities for the left margin. It moves depending on the focus.
 * Each new left margin replaces the previously applied one; the first value set is kept
 * as the base margin.
 *
 */
public class UnfocusedCategories extends SimpleListView {

  private int previousFocusDim = 0;
  private int baseDim = 0;

  public UnfocusedCategories(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLeftMargin(final int sizeDim) {
    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
    // The previous offset is removed before the new one is added, so offsets never pile up. For
    // example, a margin of 50 with previous 10 and new 30 becomes 70.
    params.leftMargin = params.leftMargin - previousFocusDim + sizeDim;
    // The first offset becomes the base. Passing 0 leaves previousFocusDim at 0, so the next call
    // is taken as the base again.
    if (previousFocusDim == 0) {
      baseDim = sizeDim;
    }
    previousFocusDim = sizeDim;
    setLayoutParams(params);
  }

  public void resetMargin(final int sizeDim) {
    // If no base is recorded yet, the given size becomes the base.
    if (baseDim == 0) {
      baseDim = sizeDim;
    }
    setLeftMargin(baseDim);
  }

  // ------ to set the scroller one next to the selection for snapping

  @Override
  public void smoothScrollToPosition(final int selection) {
    // Scrolls one past the selection so snapping lands next to it, while mSelection keeps the real
    // selection.
    super.smoothScrollToPosition(selection + 1);
    mSelection = selection;
  }

  @Override
  public void scrollToPosition(final int selection) {
    super.scrollToPosition(selection + 1);
    mSelection = selection;
  }
}
