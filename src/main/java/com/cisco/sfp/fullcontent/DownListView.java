/*
 * A SimpleListView that keeps focus on itself for up, left and right key presses, and sends a down
 * key press to the view with id fc_result_list.
 */
package com.cisco.sfp.fullcontent;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.views.SimpleListView;

/**
 * Simple version: the down view.
 *
 */
public class DownListView extends SimpleListView {
  public DownListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Does nothing unless the view is focusable, so earlier next-focus ids stay in place.
   */
  protected void setNextFocus() {
    if (isFocusable()) {
      final int id = getId();
      setNextFocusUpId(id);
      setNextFocusDownId(R.id.fc_result_list);
      setNextFocusLeftId(id);
      setNextFocusRightId(id);
    }
  }
}
