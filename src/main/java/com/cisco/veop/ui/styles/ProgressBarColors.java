package com.cisco.veop.ui.styles;

/**
 * The colours of a progress bar: its foreground (the progress), its background before and after
 * the cursor, and the cursor. By default a white bar whose backgrounds are white at a half and at
 * a third of its alpha, as {@code UISettings.buildSimpleUIConfiguration} builds them.
 */
public class ProgressBarColors {

    private int foreground = 0xFFFFFFFF;
    private int backgroundBefore = 0x7FFFFFFF;
    private int backgroundAfter = 0x55FFFFFF;
    private int cursor = 0xFFFFFFFF;
    private int offset = 0;

    public ProgressBarColors() {
    }

    public void setForeground(int color) {
        foreground = color;
    }

    public void setBackgroundBefore(int color) {
        backgroundBefore = color;
    }

    public void setBackgroundAfter(int color) {
        backgroundAfter = color;
    }

    public void setCursor(int color) {
        cursor = color;
    }

    /** The bar's colour: its foreground and its cursor. */
    public void setColor(int color) {
        foreground = color;
        cursor = color;
    }

    /** The half-tone colour: the background before the cursor. */
    public void setHalfColor(int color) {
        backgroundBefore = color;
    }

    /** The faint colour: the background after the cursor. */
    public void setFaintColor(int color) {
        backgroundAfter = color;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getForegroundColor() {
        return foreground;
    }

    public int getBeforeColor() {
        return backgroundBefore;
    }

    public int getBackgroundColor() {
        return backgroundAfter;
    }

    public int getCursorColor() {
        return cursor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressBarColors)) {
            return false;
        }
        ProgressBarColors colors = (ProgressBarColors) o;
        return foreground == colors.foreground && backgroundBefore == colors.backgroundBefore
                && backgroundAfter == colors.backgroundAfter && cursor == colors.cursor && offset == colors.offset;
    }

    @Override
    public int hashCode() {
        int ret = foreground;
        ret = 31 * ret + backgroundBefore;
        ret = 31 * ret + backgroundAfter;
        ret = 31 * ret + cursor;
        ret = 31 * ret + offset;
        return ret;
    }
}
