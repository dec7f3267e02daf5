/*
 * Declares what a session may ask of a player and what the player reports back. The session
 * registers a Listener with setListener, starts a stream by URL and start position, then steers it
 * through pause, seek, speed, scaling, mute, video, subtitle and media-stream calls, reading state
 * back through the getters.
 */
package com.cisco.veop.sdk.media;

import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A media player that a MediaSession plays its stream on (ExoPlayer or the TV input framework).
 */
public interface StreamPlayer {

    /** Speeds of a stream that only plays or pauses. */
    List<Float> DEFAULT_SPEEDS = Collections.unmodifiableList(Arrays.asList(0.0f, 1.0f));

    /**
     * What a player reports to the session it plays for.
     */
    interface Listener {
        void onError(StreamPlayer player, Exception error);

        void onPlaybackStarted(StreamPlayer player);

        /**
         * Hands over a PlaybackBuffer, the same type that getPlaybackDescriptor returns, with the
         * seekable range, the position and the time-shift flag.
         */
        void onPlaybackDescriptorChanged(StreamPlayer player, PlaybackBuffer descriptor);

        void onPaused(StreamPlayer player);

        void onResumed(StreamPlayer player);
    }

    String getPlayerName();

    void setListener(Listener listener);

    void startPlayback(String url, long startPosition, boolean autoplay);

    void stop();

    void release();

    /**
     * One method serves both directions: true pauses, false resumes.
     */
    void pauseOrResume(boolean pause);

    void seekTo(long timeInMs);

    void seekPlayback(long timeInMs);

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    /**
     * A stream that only plays or pauses can answer with DEFAULT_SPEEDS, where 0.0 is paused and
     * 1.0 is normal speed.
     */
    List<Float> getSupportedSpeeds();

    PlaybackState.State getPlaybackState();

    PlaybackBuffer getPlaybackDescriptor();

    long getDuration();

    long getCurrentPosition();

    long getPlaybackRawPosition(boolean realTimePlayback);

    void setPlaybackOutputType(PlaybackState.ScaleMode type);

    PlaybackState.ScaleMode getPlaybackOutputType();

    void mute(boolean mute);

    void hideVideo(boolean hide);

    void setShowSubtitles(boolean show);

    boolean areSubtitlesEnabled();

    List<MediaStream> getAvailableMediaStreams();

    List<MediaStream> getSelectedMediaStreams();

    void selectMediaStream(MediaStream mediaStream);

    void setPreferredMediaStreams(List<MediaStream> mediaStreams);
}
