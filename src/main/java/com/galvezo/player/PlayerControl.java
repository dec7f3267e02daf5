package com.galvezo.player;

import android.content.Context;
import android.view.Surface;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;

/**
 * The ExoPlayer 2 player of the app, shown in a VideoDisplay: the display's curtain covers the video
 * until a frame is rendered or while the video is hidden, and its surface is the one ExoPlayer renders to.
 */
public class PlayerControl extends Exo2Player {

    private final VideoDisplay videoDisplay;
    private Surface surface;

    public PlayerControl(VideoDisplay videoDisplay, Context context) {
        this.videoDisplay = videoDisplay;
        videoDisplay.setPlayer(this);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void clearSurface() {
        this.surface = null;
    }

    @Override
    public void startPlayback(String url, long startPosition, boolean autoplay) {
        videoDisplay.attach();
        videoDisplay.setVideoReady(false);
        super.startPlayback(url, startPosition, autoplay);
    }

    @Override
    protected void onVideoStarted() {
        videoDisplay.setVideoReady(true);
    }

    @Override
    public void stop() {
        super.stop();
        videoDisplay.clearCaptionsAndOverlay();
    }

    @Override
    public void release() {
        super.release();
        videoDisplay.detach();
    }

    @Override
    public void hideVideo(boolean hide) {
        super.hideVideo(hide);
        videoDisplay.setCurtainForced(hide);
    }

    @Override
    public void setShowSubtitles(boolean show) {
        super.setShowSubtitles(show);
        if (!show) {
            videoDisplay.setSubtitleCues(Collections.<Cue>emptyList());
        }
    }
}
