/*
 * Holds a channel's stream URL, fixed at construction (null with the no-argument constructor),
 * plus Rcc and FastFill flags that stay null until set.
 */
package com.galvezo.player.vqetunerclient;

public class Channel {

    private Boolean Rcc;
    private Boolean FastFill;
    private String Url;

    public Boolean getRcc() {
        return Rcc;
    }

    public void setRcc(Boolean rcc) {
        Rcc = rcc;
    }

    public Boolean getFastFill() {
        return FastFill;
    }

    public void setFastFill(Boolean fastFill) {
        FastFill = fastFill;
    }

    public String getUrlString() {
        return Url;
    }

    public Channel(String url) {
        Url = url;
    }

    public Channel() {
        Url = null;
    }

}
