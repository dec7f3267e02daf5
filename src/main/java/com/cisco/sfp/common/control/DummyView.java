package com.cisco.sfp.common.control;

import android.content.Context;
import android.view.View;

/**
 * View used by Controllers that do not have a user interface.
 */
public class DummyView extends View {

  public DummyView(Context context) {
    super(context);
    // Focus navigation in every direction leads back to this view, so it keeps focus.
    setId(123456);
    setNextFocusDownId(123456);
    setNextFocusUpId(123456);
    setNextFocusLeftId(123456);
    setNextFocusRightId(123456);
    setFocusable(true);
  }
}
