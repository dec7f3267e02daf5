package com.galvezo.player.vqetunerclient;

/**
 * Stand-in for a VQE-C tuner (a device, see VqeTunerManager): it keeps its settings and the bound
 * channel, and receives no data.
 */
public class VqeTuner {

    private int tunerId;
    private boolean rcc;
    private boolean fastFill;
    private int viewershipMode;
    private String channel;

    public int getTunerId() {
        return tunerId;
    }

    public void setRcc(boolean rcc) {
        this.rcc = rcc;
    }

    public void setFastFill(boolean fastFill) {
        this.fastFill = fastFill;
    }

    public void setViewershipMode(int mode) {
        this.viewershipMode = mode;
    }

    public void BindChannel(String channel) {
        this.channel = channel;
    }

    public void UnBindChannel() {
        this.channel = null;
    }

    public int read(byte[] buffer, int offset, int length) {
        return 0;
    }
}
