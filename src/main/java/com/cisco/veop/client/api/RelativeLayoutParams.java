/*
 * RelativeLayout parameters built from a size, optionally with start and top margins set at
 * construction.
 */
package com.cisco.veop.client.api;

import android.widget.RelativeLayout;

/**
 * layout parameters for Android relative layout UI element
 *

 */
public class RelativeLayoutParams extends RelativeLayout.LayoutParams {

    public RelativeLayoutParams(int width, int height) {
        super(width, height);
    }

    public RelativeLayoutParams(int marginStart, int topMargin, int width, int height) {
        super(width, height);
        // The start margin follows layout direction, so it is the right margin in right-to-left
        // layouts.
        setMarginStart(marginStart);
        this.topMargin = topMargin;
    }

}
