package com.cisco.veop.graphics.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapColorsTest {

    @Test
    public void theDominantColorIsTheMostCommonOpaqueOneAndZeroWithoutOpaquePixels() {
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        assertEquals(0, BitmapColors.getDominantColor(bitmap));

        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, x < 30 ? Color.BLUE : (x < 70 ? Color.rgb(200, 10, 10) : Color.TRANSPARENT));
            }
        }
        assertEquals(Color.rgb(200, 10, 10), BitmapColors.getDominantColor(bitmap));
    }
}
