/*
 * Holds one lazily created DiagnosticPlayback for live playback and one for VOD, and routes player
 * events to whichever is playing. Callers fetch an instance to start and stop measurements. The
 * static forwarders then send frame, audio, channel, network and error events to the live instance
 * when it is playing, otherwise to the VOD one. An event is dropped when neither instance exists
 * or plays.
 */
package com.cisco.veop.client.utils;

public class DiagnosticPlaybackManager {

    public enum PlaybackType {
        TYPE_LIVE,
        TYPE_VOD
    }
    
    /**
     * Once created, each instance lives for the process, and its counters accumulate until
     * resetAll or its own resetKPIMeasurement.
     */
    private static DiagnosticPlayback mLiveDiagnosticPlayback = null;
    
    private static DiagnosticPlayback mVodDiagnosticPlayback = null;
    
    /**
     * Returns the same instance on every call for a given type. A null type throws
     * NullPointerException at the switch; the final return null is reached by no current constant.
     */
    public static DiagnosticPlayback getDiagnosticPlayback(PlaybackType type) {
        switch (type) {
            case TYPE_LIVE:
                if (mLiveDiagnosticPlayback == null) {
                    mLiveDiagnosticPlayback = new DiagnosticPlayback(PlaybackType.TYPE_LIVE);
                }
                return mLiveDiagnosticPlayback;
            case TYPE_VOD:
                if (mVodDiagnosticPlayback == null) {
                    mVodDiagnosticPlayback = new DiagnosticPlayback(PlaybackType.TYPE_VOD);
                }
                return mVodDiagnosticPlayback;
        }
        
        return null;
    }
    
    public static void videoFramePresented() {
        // Live is checked first, so if both instances are marked playing, only the live one
        // receives the event. The same precedence holds in every forwarder below.
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.videoFramePresented();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.videoFramePresented();
        }
    }

    public static void setAudioStarted() {
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.setAudioStarted();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.setAudioStarted();
        }
    }
    
    public static void reportNetworkConnectionUp() {
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.reportNetworkConnectionUp();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.reportNetworkConnectionUp();
        }
    }

    public static void reportPlaybackChannel(String channelId) {
        // After stopPlayback on both instances, isPlaying is false for each, so channel reports
        // are dropped until a new start.
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.reportPlaybackChannel(channelId);
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.reportPlaybackChannel(channelId);
        }
    }

    public static void reportNetworkConnectionError() {
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.reportNetworkConnectionError();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.reportNetworkConnectionError();
        }
    }
    
    public static void reportPlaybackError() {
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.reportPlaybackError();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.reportPlaybackError();
        }
    }
    
    public static void reportPlaybackErrorRecover() {
        if (mLiveDiagnosticPlayback != null && mLiveDiagnosticPlayback.isPlaying()) {
            mLiveDiagnosticPlayback.reportPlaybackErrorRecover();
        } else if (mVodDiagnosticPlayback != null && mVodDiagnosticPlayback.isPlaying()) {
            mVodDiagnosticPlayback.reportPlaybackErrorRecover();
        }
    }    

    /**
     * Resets only instances already created and never creates one, so a later
     * getDiagnosticPlayback still builds a fresh instance.
     */
    public static void resetAll() {
        if (mLiveDiagnosticPlayback != null) {
            mLiveDiagnosticPlayback.resetKPIMeasurement();
        }
        if (mVodDiagnosticPlayback != null) {
            mVodDiagnosticPlayback.resetKPIMeasurement();
        }        
    }
    
}
