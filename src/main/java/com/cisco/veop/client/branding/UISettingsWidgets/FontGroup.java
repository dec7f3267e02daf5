/*
 * Holds the styling values of a font group: text colour, background colour, selection colour and
 * start and end pixel padding, on top of the letter case inherited from LetterCase. Equality and
 * hash use only the colour and the letter case, so two groups that differ only in background,
 * selection colour or padding compare equal.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

public class FontGroup extends LetterCase {

    private int                 color          = 0;
    private int                 colorBg        = 0;
    private int                 colorSelection = 0;
    /**
     * Both paddings default to 5 pixels, and the setters accept any int without range checks.
     */
    private int                 pixelPaddingStart = 5,
                                pixelPaddingEnd   = 5;
    
    public int getColorBg() {
        return colorBg;
    }
    
    public void setColorBg(int colorBg) {
        this.colorBg = colorBg;
    }
    
    
    public int getPixelPaddingStart() {
        return pixelPaddingStart;
    }

    public void setPixelPaddingStart(int pixelPaddingStart) {
        this.pixelPaddingStart = pixelPaddingStart;
    }

    public int getPixelPaddingEnd() {
        return pixelPaddingEnd;
    }

    public void setPixelPaddingEnd(int pixelPaddingEnd) {
        this.pixelPaddingEnd = pixelPaddingEnd;
    }

    

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorSelection() {
        return colorSelection;
    }

    public void setColorSelection(int colorSelection) {
        this.colorSelection = colorSelection;
    }

    @Override
    public boolean equals(Object o) {
        // Starts true and is cleared by the first mismatch, checking colour before letter case.
        boolean ret = true;

        if (this == o) {
            ret = true;
        } else if (!(o instanceof FontGroup)) {
            ret = false;
        } else {
            FontGroup fontCase = (FontGroup) o;

            if (color != fontCase.color) {
                ret = false;
            } else if (mTextCaseType != fontCase.mTextCaseType) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Combines colour and case type with the usual 31 multiplier, and a null case type
        // contributes 0.
        int ret = color;

        ret = 31 * ret + (mTextCaseType != null ? mTextCaseType.hashCode() : 0);
        return ret;
    }
}
