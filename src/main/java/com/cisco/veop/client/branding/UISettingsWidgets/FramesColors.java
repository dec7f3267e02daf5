/*
 * Extends the shared Gradients settings with a second orientation, so a frame carries separate
 * vertical and horizontal gradient directions over one from/to colour pair. The vertical
 * orientation lives in the inherited gradientOrientation field and the horizontal one in its own
 * field. Both can be read as enum values or as the strings "vertical" and "horizontal". Equality
 * and hash cover both colours and both orientations.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

import com.cisco.veop.ui.settings.Gradients;

public class FramesColors extends Gradients {

    /**
     * Defaults to HORIZONTAL, while the vertical direction keeps whatever Gradients sets.
     */
    private GradientOrientation horizontalFrameGradient   = GradientOrientation.HORIZONTAL;
    
    
    public FramesColors(){
        super();
        // Both gradient ends get the same value, 0xFF000000, until callers such as MenuItem
        // override them.
        gradientFrom = 0xFF000000;
        gradientTo = 0xFF000000;
    }

    public GradientOrientation getVerticalFrameGradient() {
        return gradientOrientation;
    }
    
    public void setVerticalFrameGradient(GradientOrientation gradient) {
        this.gradientOrientation = gradient;
    }

    public GradientOrientation getHorizontalFrameGradient() {
        return horizontalFrameGradient;
    }
    
    public String getVerticalFrameGradientValue() {
        return getOrientationValue(gradientOrientation);
    }
    
    public String getHorizontalFrameGradientValue() {
        return getOrientationValue(horizontalFrameGradient);
    }
    
    private String getOrientationValue(GradientOrientation orientation) {
        // Returns null for a null orientation or for any constant other than VERTICAL and
        // HORIZONTAL.
        String ret = null;
        if (orientation == GradientOrientation.VERTICAL) {
            ret = "vertical";
        } else if (orientation == GradientOrientation.HORIZONTAL) {
            ret = "horizontal";
        }
        return ret;
    }

    public void setHorizontalFrameGradient(GradientOrientation horizontalFrameGradient) {
        this.horizontalFrameGradient = horizontalFrameGradient;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean ret = true;

        if (this == o) {
            ret = true;
        } else if (!(o instanceof FramesColors)) {
            ret = false;
        } else {
            FramesColors framesColors = (FramesColors) o;

            if (gradientFrom != framesColors.gradientFrom) {
                ret = false;
            } else if (gradientTo != framesColors.gradientTo) {
                ret = false;
            } else if (gradientOrientation != framesColors.gradientOrientation) {
                ret = false;
            } else if (horizontalFrameGradient != framesColors.horizontalFrameGradient) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int ret = gradientFrom;
        ret = 31 * ret + gradientTo;
        ret = 31 * ret + ((gradientOrientation != null) ? gradientOrientation.hashCode() : 0);
        ret = 31 * ret + ((horizontalFrameGradient != null) ? horizontalFrameGradient.hashCode() : 0);
        return ret;
    }
}
