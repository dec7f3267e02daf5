/*
 * Darkens its image by a configurable amount, using a LightingColorFilter set once in the
 * constructor.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cisco.sfp.R;

public class DimmedImageView extends ImageView {

    public DimmedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_views_DimmedImageView, 0, 0);

        float dimmer = a.getFloat(R.styleable.com_cisco_sfp_common_views_DimmedImageView_dimmer, .9f);
        // The attribute is the share of brightness removed; the default 0.9 leaves a factor of
        // 0.1.
        dimmer = 1 - dimmer;
        // Example: 0.1 * 255 = 25.5, truncated to 25.
        int i = (int) (255 * dimmer);
        a.recycle();

        int aarrgbb = Color.argb(i, i, i, i);
        // LightingColorFilter scales each RGB channel by i/255 and ignores the alpha bytes of both
        // arguments, so the add term adds nothing; with i 25, a channel value of 200 becomes about
        // 20.
        LightingColorFilter filter = new LightingColorFilter(aarrgbb, 0xFF000000);
        setColorFilter(filter);
    }
}
