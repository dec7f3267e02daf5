/*
 * Adapts the wrapped ExoPlayer to the app's StreamPlayer contract. startPlayback prepares the
 * source and records when it opened, and the first ready state marks the session started. From
 * then on, a main-thread loop reports the playback descriptor every second until stop, end or
 * error clears the started flag. That flag is the shared gate: seeks and speed changes are dropped
 * without it, and the update loop ends on its next run once it is false. Control calls change the
 * player directly and post their listener reports to the main thread, while PlaybackMetrics is
 * reset per session and filled at the start and on every descriptor read.
 */
package com.galvezo.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cisco.veop.client.utils.DiagnosticPlaybackManager;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.util.Log2;
import com.galvezo.player.language.LanguageCodeUtil;
import com.galvezo.player.source.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * StreamPlayer over ExoPlayer 2: it hands the stream to ExoPlayer (udp urls through the app's UDP
 * data source, others over HTTP) and reports what ExoPlayer reports, filling the playback metrics of
 * the session as it goes.
 * Position and duration are ExoPlayer's: ms from the start of the seekable range, whose length is the
 * asset's (VOD) or the time-shift window's (live); the playback descriptor gives the range in the
 * stream's time (a live stream's in wall-clock ms), and the raw position in real time is the
 * wall-clock time of what is shown.
 */
public class Exo2Player implements StreamPlayer, ExoPlayer.EventListener {

    private static final String TAG = "Exo2Player";
    private static final long UPDATE_INTERVAL_MS = 1000L;
    /** A live stream played further behind its live point than this is time-shifted. */
    private static final long LIVE_MARGIN_MS = 1000L;

    /**
     * The player's metrics as text, for the KPI overlay.
     */
    public class StatsReporter {
        /**
         * Reads state, speed and metrics through the enclosing player at call time, so each call
         * shows the current session.
         */
        public String getStats() {
            return "state: " + getPlaybackState() + ", speed: " + getPlaybackSpeed() + "\n" + playbackMetrics.toDebugString();
        }
    }

    /**
     * Reset at each startPlayback; filled with startup time and window at the first ready state
     * and with the play position on every descriptor read.
     */
    public final PlaybackMetrics playbackMetrics = new PlaybackMetrics();

    public final StatsReporter statsReporter = new StatsReporter();

    /**
     * Main-looper handler: the update loop and every listener report posted by the control methods
     * run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory();
    private final ExoPlayer player = new ExoPlayer();
    /**
     * One descriptor reused by every getPlaybackDescriptor call, so a caller holding it sees it
     * overwritten on the next read.
     */
    private final PlaybackBuffer descriptor = new PlaybackBuffer();
    /**
     * The player's own copy of the preferred streams, applied at the first ready state or at once
     * if already started.
     */
    private final List<MediaStream> preferredStreams = new ArrayList<MediaStream>();

    private StreamPlayer.Listener listener;
    private PlaybackState.ScaleMode outputType;
    /**
     * True from the first ready state of a session until stop, end or error; gates seeks, speed
     * changes and the update loop.
     */
    private boolean started;
    /**
     * Ms passed to seekTo at the first ready state; 0 or less leaves the player where it starts.
     */
    private long startPosition;
    private long openedAt;
    private boolean subtitlesEnabled;

    /** While the stream plays, its position is reported every second. */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Once started is false the task is not reposted, so the loop ends on its next run
            // even if stop did not remove it.
            if (started) {
                reportDescriptor();
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public Exo2Player() {
        player.setListener(this);
    }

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
        // Stopping first clears started and the pending update, so the next ready state counts as
        // the start of this new session.
        stop();
        playbackMetrics.reset();
        this.startPosition = startPosition;
        // Startup time runs from here to the first ready state, on the monotonic clock so
        // wall-clock changes do not affect it.
        openedAt = SystemClock.elapsedRealtime();
        final Uri uri = Uri.parse(url);
        player.setPlayWhenReady(autoplay);
        // Only an exact lowercase udp scheme uses the app's data source; any other scheme, or
        // none, goes over HTTP.
        player.prepare("udp".equals(uri.getScheme()) ? dataSourceFactory.createDataSource() : new DefaultHttpDataSource(), uri);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the first ready state of a session starts it; later ready states, such as after
        // rebuffering, fall through and change nothing.
        if (playbackState == ExoPlayer.STATE_READY && !started) {
            started = true;
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
            selectPreferredStreams();
            // For example, opened at 10,000 ms and ready at 11,250 ms gives a startup time of
            // 1,250 ms.
            playbackMetrics.onStartupTime(SystemClock.elapsedRealtime() - openedAt);
            playbackMetrics.setWindow(player.isCurrentWindowDynamic(), player.getDuration());
            onVideoStarted();
            DiagnosticPlaybackManager.videoFramePresented();
            DiagnosticPlaybackManager.setAudioStarted();
            if (listener != null) {
                listener.onPlaybackStarted(this);
            }
            // The first report comes one interval after the start; updateTask then reposts itself.
            handler.postDelayed(updateTask, UPDATE_INTERVAL_MS);
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            Log2.debug(TAG, "playback ended");
            // Clearing started ends the update loop at its next run; the final report carries the
            // end position.
            started = false;
            reportDescriptor();
        }
    }

    /** The first frame is shown. */
    protected void onVideoStarted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log2.debug(TAG, "playback error: " + error);
        // Only the flag is cleared: the update loop ends and seeks and speed changes are dropped,
        // but the player is not stopped here.
        started = false;
        if (listener != null) {
            listener.onError(this, error);
        }
    }

    /**
     * Builds the descriptor on the calling thread; does nothing once release has cleared the
     * listener.
     */
    private void reportDescriptor() {
        if (listener != null) {
            listener.onPlaybackDescriptorChanged(this, getPlaybackDescriptor());
        }
    }

    /* The user's controls come from any thread; what they change is reported on the main thread. */

    private final Runnable reportPaused = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPaused(Exo2Player.this);
            }
        }
    };

    private final Runnable reportResumed = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onResumed(Exo2Player.this);
            }
        }
    };

    private final Runnable reportDescriptor = new Runnable() {
        @Override
        public void run() {
            reportDescriptor();
        }
    };

    @Override
    public void stop() {
        // The flag is cleared and the pending update removed before the player stops, so the
        // update loop ends with the session.
        started = false;
        handler.removeCallbacks(updateTask);
        player.stop();
    }

    @Override
    public void release() {
        stop();
        player.release();
        // With the listener cleared, any report still posted to the handler finds none and does
        // nothing.
        listener = null;
    }

    /** Pauses, or resumes at normal speed. */
    @Override
    public void pauseOrResume(boolean pause) {
        // Buffering maps to UNKNOWN, so neither pause nor resume applies while the player is
        // buffering.
        final PlaybackState.State state = getPlaybackState();
        if (pause && (state == PlaybackState.State.PLAYING || state == PlaybackState.State.TIMESHIFTING)) {
            player.setPlayWhenReady(false);
            handler.post(reportPaused);
        } else if (!pause && state == PlaybackState.State.PAUSED) {
            // Resume resets the speed to 1, so resuming after a paused trick play plays at normal
            // speed.
            player.setPlaybackSpeed(1.0f);
            player.setPlayWhenReady(true);
            handler.post(reportResumed);
        }
    }

    @Override
    public void seekTo(long timeInMs) {
        seekPlayback(timeInMs);
    }

    @Override
    public void seekPlayback(long timeInMs) {
        // Before the first ready state, or after stop, end or error, the seek is dropped.
        if (started) {
            player.seekTo(timeInMs);
            handler.post(reportDescriptor);
        }
    }

    /** Plays at one of the supported speeds; 0 pauses. */
    @Override
    public void setPlaybackSpeed(float speed) {
        // contains compares boxed Floats by equals, so the speed must match a supported value
        // exactly.
        if (!started || !getSupportedSpeeds().contains(speed)) {
            return;
        }
        if (speed == 0.0f) {
            pauseOrResume(true);
            return;
        }
        // Read before playWhenReady is set, to choose between reporting a resume and reporting a
        // new descriptor.
        final boolean paused = !player.getPlayWhenReady();
        player.setPlaybackSpeed(speed);
        player.setPlayWhenReady(true);
        handler.post(paused ? reportResumed : reportDescriptor);
    }

    @Override
    public float getPlaybackSpeed() {
        // 0 while paused, matching setPlaybackSpeed where 0 pauses.
        return player.getPlayWhenReady() ? player.getPlaybackSpeed() : 0.0f;
    }

    @Override
    public List<Float> getSupportedSpeeds() {
        return started ? player.getSupportedSpeeds() : DEFAULT_SPEEDS;
    }

    @Override
    public PlaybackState.State getPlaybackState() {
        // Ready at speed 1 is PLAYING, ready at any other speed TIMESHIFTING, and ready without
        // playWhenReady PAUSED; every state other than buffering or ready is STOPPED.
        switch (player.getPlaybackState()) {
            case ExoPlayer.STATE_BUFFERING:
                return PlaybackState.State.UNKNOWN;
            case ExoPlayer.STATE_READY:
                if (!player.getPlayWhenReady()) {
                    return PlaybackState.State.PAUSED;
                }
                return player.getPlaybackSpeed() == 1.0f ? PlaybackState.State.PLAYING : PlaybackState.State.TIMESHIFTING;
            default:
                return PlaybackState.State.STOPPED;
        }
    }

    @Override
    public PlaybackBuffer getPlaybackDescriptor() {
        final long position = player.getCurrentPosition();
        // A VOD window starts at 0; a live window starts at its start time, which puts the range
        // in wall-clock ms.
        final long start = player.isCurrentWindowDynamic() ? player.getWindowStartTime() : 0L;
        descriptor.setSeekableRange(start, start + player.getDuration());
        descriptor.setCurrentPosition(start + position);
        // A live window starting at 1,000,000 ms with a 3,600,000 ms duration and position
        // 3,590,000 gives range 1,000,000 to 4,600,000, current 4,590,000, and time-shifting,
        // since 3,590,000 is below 3,599,000; at 3,599,500 it is at the live point.
        descriptor.setTimeShifting(player.isCurrentWindowDynamic() && position < player.getDuration() - LIVE_MARGIN_MS);
        playbackMetrics.setPlayPosition(position);
        return descriptor;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** @return the position; in real time, a live stream's is the wall-clock time of what is shown */
    @Override
    public long getPlaybackRawPosition(boolean realTimePlayback) {
        final long position = player.getCurrentPosition();
        // For example, a live window starting at 1,000,000 with position 5,000 gives 1,005,000 in
        // real time; a VOD stream always gives the plain position.
        return realTimePlayback && player.isCurrentWindowDynamic() ? player.getWindowStartTime() + position : position;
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
        // Unmuting sets full volume, not a level held before muting.
        player.setVolume(mute ? 0.0f : 1.0f);
    }

    /** The display hides the video (PlayerControl). */
    @Override
    public void hideVideo(boolean hide) {
    }

    @Override
    public void setShowSubtitles(boolean show) {
        // Only the flag is kept here; no subtitle track is changed.
        subtitlesEnabled = show;
    }

    @Override
    public boolean areSubtitlesEnabled() {
        return subtitlesEnabled;
    }

    /** The stream's audio and subtitle tracks. */
    @Override
    public List<MediaStream> getAvailableMediaStreams() {
        return toMediaStreams(player.getTrackFormats());
    }

    @Override
    public List<MediaStream> getSelectedMediaStreams() {
        return toMediaStreams(player.getSelectedFormats());
    }

    /**
     * Each call builds a new list of new MediaStream objects from each format's id, language and
     * kind.
     */
    private static List<MediaStream> toMediaStreams(List<Format> formats) {
        final List<MediaStream> streams = new ArrayList<MediaStream>();
        for (Format format : formats) {
            streams.add(new MediaStream(format.id, format.language, kindOf(format)));
        }
        return streams;
    }

    /** Subtitles are WebVTT, or SMPTE-TT carried in ID3. */
    private static MediaStream.Kind kindOf(Format format) {
        if (format.sampleMimeType.startsWith("audio/")) {
            return MediaStream.Kind.AUDIO;
        }
        // Any mime type that is neither audio nor application/id3 counts as WebVTT.
        return "application/id3".equals(format.sampleMimeType) ? MediaStream.Kind.TEXT_SMPTEE_ID3 : MediaStream.Kind.TEXT_WEBVTT;
    }

    /** Selects the track of the stream's id, or, for a stream made of a language only, of its language. */
    @Override
    public void selectMediaStream(MediaStream mediaStream) {
        // First pass: same kind and exact id; the first match wins.
        for (Format format : player.getTrackFormats()) {
            if (kindOf(format) == mediaStream.getType() && format.id.equals(mediaStream.getId())) {
                player.selectFormat(format);
                return;
            }
        }
        // Second pass, reached only when no id matched: same kind and a language that
        // compareLanguages rates equal.
        for (Format format : player.getTrackFormats()) {
            if (kindOf(format) == mediaStream.getType() && LanguageCodeUtil.compareLanguages(format.language, mediaStream.getLanguage()) == 0) {
                player.selectFormat(format);
                return;
            }
        }
        // With no match, the current selection stays as it is.
        Log2.debug(TAG, "selectMediaStream: no track " + mediaStream);
    }

    /** The languages of audio and subtitles selected when a stream starts. */
    @Override
    public void setPreferredMediaStreams(List<MediaStream> mediaStreams) {
        preferredStreams.clear();
        // A null list just clears the preferences.
        if (mediaStreams != null) {
            preferredStreams.addAll(mediaStreams);
        }
        if (started) {
            selectPreferredStreams();
        }
    }

    private void selectPreferredStreams() {
        // Streams are selected in list order, each through selectMediaStream's id-then-language
        // match.
        for (MediaStream stream : preferredStreams) {
            selectMediaStream(stream);
        }
    }
}
