/*
 * Holds the text colours for the unfocused, focused and unselectable states, with the first two
 * defaulting to 0xFFFFFFFF and the last to 0xFF888888.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

public class TextColors{
    private int unfocusedColor = 0xFFFFFFFF;
    private int focusedColor = 0xFFFFFFFF;
    private int unselectableColor = 0xFF888888;
    

    public TextColors() {
        super();
    }


    public int getUnfocusedColor() {
        return unfocusedColor;
    }


    public void setUnfocusedColor(int unfocusedColor) {
        this.unfocusedColor = unfocusedColor;
    }


    public int getFocusedColor() {
        return focusedColor;
    }


    public void setFocusedColor(int focusedColor) {
        this.focusedColor = focusedColor;
    }


    public int getUnselectableColor() {
        return unselectableColor;
    }


    public void setUnselectableColor(int unselectableColor) {
        this.unselectableColor = unselectableColor;
    }

    @Override
    public boolean equals(Object o) {
        // Starts false, so a null or non-TextColors argument fails; otherwise all three colours
        // must match.
        boolean ret = false;

        if (this == o) {
            ret = true;
        } else if (o instanceof TextColors) {
            TextColors textColors = (TextColors)o;

            if ((unfocusedColor != textColors.unfocusedColor) || (focusedColor != textColors.focusedColor) ||
                    (unselectableColor != textColors.unselectableColor)) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }


    @Override
    public int hashCode() {
        // Folds the three colours in the same order as equals with the 31 multiplier, so equal
        // objects hash alike.
        int ret = unfocusedColor;

        ret = 31 * ret + focusedColor;
        ret = 31 * ret + unselectableColor;
        return ret;
    }
    
    
}
