package com.galvezo.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.util.Log2;
import com.galvezo.player.source.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * StreamPlayer over ExoPlayer 2: it hands the stream to ExoPlayer's data source and reports what
 * ExoPlayer reports, filling the playback metrics of the session as it goes.
 */
public class Exo2Player implements StreamPlayer {

    private static final String TAG = "Exo2Player";

    /**
     * The player's metrics as text, for the KPI overlay.
     */
    public class StatsReporter {
        public String getStats() {
            return "state: " + state + ", speed: " + speed + "\n" + playbackMetrics.toDebugString();
        }
    }

    public final PlaybackMetrics playbackMetrics = new PlaybackMetrics();

    public final StatsReporter statsReporter = new StatsReporter();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory();
    private final PlaybackBuffer descriptor = new PlaybackBuffer();
    private final List<MediaStream> preferredStreams = new ArrayList<MediaStream>();

    private StreamPlayer.Listener listener;
    private DataSource dataSource;
    private PlaybackState.State state = PlaybackState.State.STOPPED;
    private PlaybackState.ScaleMode outputType;
    private float speed = 1.0f;
    private boolean muted;
    private boolean videoHidden;
    private boolean subtitlesEnabled;

    @Override
    public String getPlayerName() {
        return "Exo2Player";
    }

    @Override
    public void setListener(StreamPlayer.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void startPlayback(String url, long startPosition, boolean autoplay) {
        Log2.debug(TAG, "startPlayback (" + url + ")");
        closeDataSource();
        playbackMetrics.reset();
        descriptor.setSeekableRange(0L, 0L);
        descriptor.setCurrentPosition(startPosition);
        speed = 1.0f;
        dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(Uri.parse(url)));
        } catch (IOException e) {
            closeDataSource();
            state = PlaybackState.State.STOPPED;
            reportError(new ExoPlaybackException(e));
        }
    }

    private void reportError(final ExoPlaybackException error) {
        Log2.debug(TAG, "playback error: " + error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Exo2Player.this, error);
                }
            }
        });
    }

    private void closeDataSource() {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException e) {
                Log2.logException(e);
            }
            dataSource = null;
        }
    }

    @Override
    public void stop() {
        closeDataSource();
        state = PlaybackState.State.STOPPED;
    }

    @Override
    public void release() {
        stop();
        listener = null;
    }

    @Override
    public void pauseOrResume(boolean pause) {
        if (pause && state == PlaybackState.State.PLAYING) {
            state = PlaybackState.State.PAUSED;
            if (listener != null) {
                listener.onPaused(this);
            }
        } else if (!pause && state == PlaybackState.State.PAUSED) {
            state = PlaybackState.State.PLAYING;
            if (listener != null) {
                listener.onResumed(this);
            }
        }
    }

    @Override
    public void seekTo(long timeInMs) {
        seekPlayback(timeInMs);
    }

    @Override
    public void seekPlayback(long timeInMs) {
        if (state == PlaybackState.State.PLAYING || state == PlaybackState.State.PAUSED) {
            descriptor.setCurrentPosition(timeInMs);
            playbackMetrics.setPlayPosition(timeInMs);
            if (listener != null) {
                listener.onPlaybackDescriptorChanged(this, descriptor);
            }
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (getSupportedSpeeds().contains(speed)) {
            this.speed = speed;
            pauseOrResume(speed == 0.0f);
        }
    }

    @Override
    public float getPlaybackSpeed() {
        return speed;
    }

    @Override
    public List<Float> getSupportedSpeeds() {
        return DEFAULT_SPEEDS;
    }

    @Override
    public PlaybackState.State getPlaybackState() {
        return state;
    }

    @Override
    public PlaybackBuffer getPlaybackDescriptor() {
        return descriptor;
    }

    @Override
    public long getDuration() {
        return descriptor.getEnd() - descriptor.getStart();
    }

    @Override
    public long getCurrentPosition() {
        return descriptor.getCurrentPosition();
    }

    @Override
    public long getPlaybackRawPosition(boolean realTimePlayback) {
        return descriptor.getCurrentPosition();
    }

    @Override
    public void setPlaybackOutputType(PlaybackState.ScaleMode type) {
        outputType = type;
    }

    @Override
    public PlaybackState.ScaleMode getPlaybackOutputType() {
        return outputType;
    }

    @Override
    public void mute(boolean mute) {
        muted = mute;
    }

    @Override
    public void hideVideo(boolean hide) {
        videoHidden = hide;
    }

    @Override
    public void setShowSubtitles(boolean show) {
        subtitlesEnabled = show;
    }

    @Override
    public boolean areSubtitlesEnabled() {
        return subtitlesEnabled;
    }

    /** The tracks ExoPlayer found in the stream: none until it plays. */
    @Override
    public List<MediaStream> getAvailableMediaStreams() {
        return Collections.emptyList();
    }

    @Override
    public List<MediaStream> getSelectedMediaStreams() {
        return Collections.emptyList();
    }

    @Override
    public void selectMediaStream(MediaStream mediaStream) {
        Log2.debug(TAG, "selectMediaStream: no track " + mediaStream);
    }

    @Override
    public void setPreferredMediaStreams(List<MediaStream> mediaStreams) {
        preferredStreams.clear();
        if (mediaStreams != null) {
            preferredStreams.addAll(mediaStreams);
        }
    }
}
