package com.cisco.veop.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The size of the screen the UI is laid out on.
 */
public class UiBase {

    protected static int mScreenWidth = 0;
    protected static int mScreenHeight = 0;

    /** Reads the full size of the default display, in pixels. */
    public static void initUiCommon(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getScreenHeight() {
        return mScreenHeight;
    }
}
