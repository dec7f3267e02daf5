/*
 * A RelativeLayout that, once setDebug(true) is called, prints a line to standard output on
 * attach, on detach and on each setAlpha call.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DebugRelativeLayout extends RelativeLayout {
    /**
     * Off by default, so the layout behaves as a plain RelativeLayout.
     */
    protected boolean debug = false;

    public DebugRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (debug) System.out.println("attached");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (debug) System.out.println("detached");
    }

    @Override
    public void setAlpha(float alpha) {
        // The value is printed before it is applied.
        if (debug) System.out.println("setAlpha(" + alpha + ")");
        super.setAlpha(alpha);
    }
}
