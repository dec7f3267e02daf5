/*
 * Describes a menu item's look: a background gradient held in a private FramesColors, three
 * foreground colours for the unfocused, selected and focused states, and the inherited letter
 * case. The background accessors forward to that FramesColors, and the item's gradient orientation
 * maps to its vertical frame gradient, so nothing here sets its horizontal orientation. Equality
 * compares the whole background plus the foregrounds and case. The hash folds in the same values
 * except the horizontal orientation, which still keeps equal items hashing alike.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

import com.cisco.veop.ui.settings.Gradients;

public class MenuItem extends LetterCase {

    /**
     * Owned by this item and never exposed directly; only its colours and vertical orientation are
     * reachable through the accessors below.
     */
    private FramesColors  background             = new FramesColors();
    private int           unfocusedForeground    = 0xFF000000;
    private int           selectedForeground     = 0xFF000000;
    private int           focusedForeground      = 0xFF000000;
   

    public MenuItem() {
        super();
        // Overrides the FramesColors default, so a new item's background starts with both ends at
        // 0xFFFFFFFF.
        background.setGradientTo(0xFFFFFFFF);
        background.setGradientFrom(0xFFFFFFFF);
    }

    public int getBackgroundFrom() {
        return background.getGradientFrom();
    }

    public void setBackgroundFrom(int color) {
        background.setGradientFrom(color);
    }

    public int getBackgroundTo() {
        return background.getGradientTo();
    }

    public void setBackgroundTo(int color) {
        background.setGradientTo(color);
    }

    /**
     * Returns the string form ("vertical", "horizontal" or null), not the enum passed to the
     * setter.
     */
    public String getGradientOriention() {
        return background.getVerticalFrameGradientValue();
    }

    public void setGradientOriention(Gradients.GradientOrientation color) {
        background.setVerticalFrameGradient(color);
    }

    public int getUnfocusedForeground() {
        return unfocusedForeground;
    }

    public void setUnfocusedForeground(int unfocusedForeground) {
        this.unfocusedForeground = unfocusedForeground;
    }

    public int getSelectedForeground() {
        return selectedForeground;
    }

    public void setSelectedForeground(int selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    public int getFocusedForeground() {
        return focusedForeground;
    }

    public void setFocusedForeground(int focusedForeground) {
        this.focusedForeground = focusedForeground;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean ret = true;

        if (this == o) {
            ret = true;
        } else if (!(o instanceof MenuItem)) {
            ret = false;
        } else {
            MenuItem menuItem = (MenuItem) o;

            if (!background.equals(menuItem.background)) {
                ret = false;
            } else if (unfocusedForeground != menuItem.unfocusedForeground) {
                ret = false;
            } else if (selectedForeground != menuItem.selectedForeground) {
                ret = false;
            } else if (focusedForeground != menuItem.focusedForeground) {
                ret = false;
            } else if (mTextCaseType != menuItem.mTextCaseType) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int ret = background.getGradientFrom();
        ret = 31 * ret + background.getGradientTo();
        ret = 31 * ret + background.getVerticalFrameGradient().hashCode();
        ret = 31 * ret + unfocusedForeground;
        ret = 31 * ret + selectedForeground;
        ret = 31 * ret + focusedForeground;
        ret = 31 * ret + (mTextCaseType != null ? mTextCaseType.hashCode() : 0);
        return ret;
    }
}
