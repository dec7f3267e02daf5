package com.cisco.veop.core.model;

/**
 * A streaming session the app server hands out for a channel or an asset: what to play, and the
 * session's keep-alive and parental control settings.
 */
public class StreamingSession {

    private String url = "";
    private String sessionId = "";
    private String type;
    private String channel;
    private String assetId;
    private String keepAliveUrl;
    private long keepAliveInterval;
    private int parentalControlThreshold = -1;
    private int pinGraceTime;
    private boolean pinVerified;
    private boolean paused;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** "linear" for a live channel. */
    public String getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getKeepAliveUrl() {
        return keepAliveUrl;
    }

    public long getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setKeepAliveInterval(long keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public int getParentalControlThreshold() {
        return parentalControlThreshold;
    }

    public void setParentalControlThreshold(int parentalControlThreshold) {
        this.parentalControlThreshold = parentalControlThreshold;
    }

    public int getPinGraceTime() {
        return pinGraceTime;
    }

    public boolean isPinVerified() {
        return pinVerified;
    }

    /** A session marked paused starts paused. */
    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
