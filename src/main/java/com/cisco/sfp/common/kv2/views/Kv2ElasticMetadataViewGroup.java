/*
 * Elastic list item whose focus and unfocus widths come from setAssetWidth rather than from
 * children, so getGap is 0 until that call. Focus strength drives its alpha and selected state
 * instead of a scale, the stored translation is left to the hosting list, and setReverse does
 * nothing.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Kv2ElasticMetadataViewGroup extends RelativeLayout implements Kv2Elastic {
    private int unfocusWidth;
    private int focusWidth;
    private float xTranslation;
    private int metadataWidth;

    public Kv2ElasticMetadataViewGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs an exact pixel width in its own layout params for getMetadataFocusGap to be
        // meaningful.
        metadataWidth = getLayoutParams().width;
    }

    public void setAssetWidth(int focusWidth, int unfocusWidth) {
        this.focusWidth = focusWidth;
        this.unfocusWidth = unfocusWidth;
    }

    @Override
    public int getFocusWidth() {
       return focusWidth;
    }

    @Override
    public int getUnfocusWidth() {
        return unfocusWidth;
    }

    @Override
    public int getGap() {
        return focusWidth - unfocusWidth;
    }

    public int getMetadataFocusGap() {
        return metadataWidth - unfocusWidth;
    }

    @Override
    public void setFocusStrength(final float value) {
        setAlpha(value);
        // Selection flips only above 0.5: a strength of 0.5 stays unselected, 0.6 is selected.
        setSelected(value > 0.5);
    }

    @Override
    public void setTranslation(final float translationX) {
        xTranslation = translationX;
    }

    @Override
    public float getTranslation() {
        return xTranslation;
    }

    @Override
    public void setReverse(final boolean isInRTL) {
    }
}
