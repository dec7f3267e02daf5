/*
 * Image view that applies a colour matrix scaling red, green and blue about mid-grey, while
 * leaving alpha as it is.
 */
package com.cisco.sfp.common.k;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import com.cisco.sfp.common.views.RTLFitImageView;

public class ReverseColorImageView extends RTLFitImageView {
  public ReverseColorImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public void setReverse(float scale) {
    // The bias keeps 127.5 fixed: scale 1 gives bias 0 and an unchanged image, while scale -1
    // gives bias 255, so 0 becomes 255.
    float bias = 127.5f - 127.5f * scale;

    float[] matrix = new float[] {
        scale, 0, 0, 0, bias,
        0, scale, 0, 0, bias,
        0, 0, scale, 0, bias,
        0, 0, 0, 1, 0
    };

    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
    setColorFilter(filter);
  }
}
