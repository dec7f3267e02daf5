/*
 * Pairs an outline colour with its width, both zero by default, so a fresh instance is not valid
 * until both are set to non-zero values.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

public class OutlineColor {
    private int color = 0;
    private int width = 0;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    
    
    /**
     * An outline is valid only with a non-zero width and color.
     */
    public boolean isValid(){
        return this.width!=0 && this.color!=0;
    }
    
    
    @Override
    public boolean equals(Object o) {
        boolean ret = true;

        if (this == o) {
            ret = true;
        } else if (!(o instanceof OutlineColor)) {
            ret = false;
        } else {
            OutlineColor outlineColor = (OutlineColor) o;

            if (color != outlineColor.color) {
                ret = false;
            } else if (width != outlineColor.width) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * color + width; for example, color 2 and width 3 give 65. It uses the
        // same two fields that equals compares.
        int ret = color;
        ret = 31 * ret + width;
        return ret;
    }
}
