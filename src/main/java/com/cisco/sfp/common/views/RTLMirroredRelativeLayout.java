/*
 * Relative layout that, in right-to-left layouts, draws its children mirrored horizontally about
 * the canvas centre. Only child drawing goes through dispatchDraw, so the layout's own background
 * is not flipped.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RTLMirroredRelativeLayout extends RelativeLayout {
    private boolean mirrored;

    public RTLMirroredRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    public RTLMirroredRelativeLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public RTLMirroredRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {

        mirrored = (layoutDirection ==
                View.LAYOUT_DIRECTION_RTL);
    }



    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mirrored){
            int checkpoint = canvas.save();
            // Scaling by -1 about half the canvas width flips x; restoreToCount then undoes it so
            // later drawing is unaffected.
            canvas.scale(-1,1,canvas.getWidth()/2f,0);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(checkpoint);
        }else {
            super.dispatchDraw(canvas);
        }
    }

}
