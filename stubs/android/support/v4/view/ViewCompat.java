/*
 * Stand-in for android.support.v4.view.ViewCompat of a support-v4 newer than r7: r7's class lacks
 * setClipBounds, so this one takes its place with just what the project calls (nothing of r7 that the
 * project uses calls ViewCompat).
 */
package android.support.v4.view;

import android.graphics.Rect;
import android.view.View;

public class ViewCompat {
    public static void setClipBounds(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
    }
}
