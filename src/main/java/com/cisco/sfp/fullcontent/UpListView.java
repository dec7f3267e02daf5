/*
 * A VariableFocusListView that keeps focus on itself for down, left and right key presses.
 */
package com.cisco.sfp.fullcontent;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.views.VariableFocusListView;

/**
 * Simple version: the up view.
 *
 */
public class UpListView extends VariableFocusListView {
  public UpListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Does nothing unless the view is focusable; the up direction is never set here.
   */
  protected void setNextFocus() {
    if (isFocusable()) {
      final int id = getId();
      setNextFocusDownId(id);
      setNextFocusLeftId(id);
      setNextFocusRightId(id);
    }
  }
}
