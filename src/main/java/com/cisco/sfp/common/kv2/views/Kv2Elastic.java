package com.cisco.sfp.common.kv2.views;

/**
 * Kv2 version of Elastic interface
 */
public interface Kv2Elastic {

    /**
     * @return width for focus mode
     */
    int getFocusWidth();

    /**
     * @return width for unfocus mode
     */
    int getUnfocusWidth();

    /**
     * @return increment of width between unfocus and focus
     */
    int getGap();

    /**
     * @return left coordinate in layout
     */
    int getLeft();

    /**
     * @return right coordinate in layout
     */
    int getRight();

    /**
     * Set transition strength for focus
     *
     * @param value strength (0=unfocus, 1=focus)
     */
    void setFocusStrength(float value);

    /**
     * Set x translation applied when drawing the child
     *
     * @param translationX x translation
     */
    void setTranslation(float translationX);

    /**
     * @return x translation
     */
    float getTranslation();

    /**
     * Mark view as being placed from the right side
     * @param isInRTL true if reverses (pivot is updated)
     */
    void setReverse(boolean isInRTL);
}
