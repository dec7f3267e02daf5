package com.cisco.veop.ui.settings;

/**
 * A two-colour gradient: the colour it starts from, the colour it goes to and its orientation.
 */
public class Gradients {

    protected int gradientFrom = 0xFF000000;
    protected int gradientTo = 0xFF000000;
    protected GradientOrientation gradientOrientation = GradientOrientation.VERTICAL;

    public Gradients() {
    }

    public int getGradientFrom() {
        return gradientFrom;
    }

    public void setGradientFrom(int gradientFrom) {
        this.gradientFrom = gradientFrom;
    }

    public int getGradientTo() {
        return gradientTo;
    }

    public void setGradientTo(int gradientTo) {
        this.gradientTo = gradientTo;
    }

    public enum GradientOrientation {
        VERTICAL,
        HORIZONTAL
    }
}
