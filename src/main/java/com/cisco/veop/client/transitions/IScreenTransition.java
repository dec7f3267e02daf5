package com.cisco.veop.client.transitions;

/**
 * ScreenTransition interface
 */
public interface IScreenTransition {

    /** 
     * 
     * In this enumeration, NONE indicates that no zoom is applied. The other values
     * indicate the zoom direction.
     */
    public enum ZoomStyle {
        NONE,
        ZOOM_IN_FROM_HERE,
        ZOOM_IN_TO_HERE,
        ZOOM_OUT_FROM_HERE,
        ZOOM_OUT_TO_HERE,
    }

    /** 
     * 
     * In this enumeration, NONE indicates that no fade is applied. The other values
     * indicate the fade direction.
     */
    public enum FadeStyle {
        NONE,
        FADE_IN,
        FADE_OUT
    }

    /** 
     * 
     * In this enumeration, NONE indicates that no move is applied. The other values
     * indicate the move direction.
     */
    public enum MoveStyle {
        NONE,
        /**
         * RESIZE names no direction; ScreenTransition picks it for both sides when both frames
         * share a style.
         */
        RESIZE,
        MOVE_UP,
        MOVE_DOWN,
        MOVE_RIGHT,
        MOVE_LEFT,
    }

    /** 
     * 
     * In this enumeration, NONE indicates that no gradient is applied. The other values
     * indicate the gradient direction.
     */
    public enum GradientStyle {
        NONE,
        DIRECTIONAL,
    }

    /** 
     * 
     * In this enumeration, NONE indicates that no parallax is applied, ALONG_XY
     * indicates a parallax in the x/y plane and ALONG_Z a parallax along the z-axis.
     */
    public enum ParallaxStyle {
        NONE,
        ALONG_XY,
        ALONG_Z,
    }

    /** 
     * 
     * In this enumeration, associated to incoming and outgoing screens,
     * INCOMING indicates the screen being navigated to, while OUTGOING
     * indicates the screen being navigated away from.
     */
    public enum ScreenPath {
        /**
         * The path selects which half of each style pair applies: INCOMING takes the FADE_IN side,
         * OUTGOING the FADE_OUT side.
         */
        INCOMING,
        OUTGOING
    }

    /** 
     * 
     * In this enumeration, associated to frame video screens,
     * DIMMER indicates that a dimmer should be applied, while NORMAL
     * indicates that no dimmer should be set.  
     */
    public enum VideoAnimation {
        /**
         * Every ScreenTransition starts at NONE; only the full-screen cases set DIMMER (incoming)
         * or NORMAL (outgoing).
         */
        NONE,
        DIMMER,
        NORMAL
    }

}
