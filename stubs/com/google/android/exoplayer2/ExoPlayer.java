package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2's player (no registry serves ExoPlayer), with only what Exo2Player calls.
 * It decodes nothing. It opens the stream's url through the data source it is given and reads there
 * the stream's description (as the app server stand-in answers /stream/{id}: live with its time-shift
 * window, or VOD with its duration; its audio and subtitle languages), then plays it on the clock:
 * the position moves with SystemClock at the speed set, pauses, seeks within the seekable range (the
 * window, which follows the live point, or the asset), and a VOD stream ends at its end. It lists the
 * stream's tracks and selects one of each type. A url whose source fails or that holds no description
 * ends in the player's error, as an engine that cannot play it.
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /** The speeds a seekable stream plays at; one that is not seekable only plays or pauses. */
    private static final List<Float> SPEEDS = Collections.unmodifiableList(Arrays.asList(-16f, -8f, -4f, -2f, 0f, 1f, 2f, 4f, 8f, 16f));
    private static final List<Float> LIVE_ONLY_SPEEDS = Collections.unmodifiableList(Arrays.asList(0f, 1f));

    /** What the player reports, on the main thread. */
    public interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Format> formats = new ArrayList<Format>();
    private final List<Format> selected = new ArrayList<Format>();
    private EventListener listener;
    private int state = STATE_IDLE;
    private int preparation;
    private boolean playWhenReady;
    private float speed = 1f;
    private float volume = 1f;
    private boolean dynamic;
    private long duration;
    /** The wall-clock time of the live point, when the clock read liveClock. */
    private long liveTime;
    private long liveClock;
    /** The position in the window, when the clock read positionClock. */
    private long position;
    private long positionClock;

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /** Opens the url through the source and reads the stream's description, off the main thread. */
    public synchronized void prepare(final DataSource source, final Uri uri) {
        stop();
        state = STATE_BUFFERING;
        final int id = preparation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try {
                        source.open(new DataSpec(uri));
                        final byte[] buffer = new byte[4096];
                        for (int read = source.read(buffer, 0, buffer.length); read != -1; read = source.read(buffer, 0, buffer.length)) {
                            bytes.write(buffer, 0, read);
                        }
                    } finally {
                        source.close();
                    }
                    final JSONObject description = new JSONObject(bytes.toString("UTF-8"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == preparation) {
                                ready(description);
                            }
                        }
                    });
                } catch (final IOException | JSONException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == preparation) {
                                state = STATE_IDLE;
                                if (listener != null) {
                                    listener.onPlayerError(new ExoPlaybackException(e));
                                }
                            }
                        }
                    });
                }
            }
        }, "ExoPlayer:prepare").start();
    }

    private synchronized void ready(JSONObject description) {
        dynamic = description.optBoolean("live");
        duration = description.optLong(dynamic ? "window" : "duration");
        liveTime = System.currentTimeMillis();
        liveClock = SystemClock.elapsedRealtime();
        position = dynamic ? duration : 0L;
        positionClock = liveClock;
        addFormats(description.optJSONArray("audio"), "audio-", "audio/mp4a-latm");
        addFormats(description.optJSONArray("subtitles"), "text-", description.optString("subtitleFormat", "text/vtt"));
        state = STATE_READY;
        if (listener != null) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void addFormats(JSONArray languages, String idPrefix, String mimeType) {
        for (int i = 0; languages != null && i < languages.length(); i++) {
            final Format format = new Format();
            format.sampleMimeType = mimeType;
            format.language = languages.optString(i);
            format.id = idPrefix + format.language;
            formats.add(format);
            if (i == 0) {
                selected.add(format);
            }
        }
    }

    public synchronized int getPlaybackState() {
        sync();
        return state;
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        sync();
        this.playWhenReady = playWhenReady;
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public synchronized List<Float> getSupportedSpeeds() {
        return duration > 0 ? SPEEDS : LIVE_ONLY_SPEEDS;
    }

    public synchronized void setPlaybackSpeed(float speed) {
        sync();
        if (getSupportedSpeeds().contains(speed)) {
            this.speed = speed;
        }
    }

    public synchronized float getPlaybackSpeed() {
        sync();
        return speed;
    }

    /** Moves to the position (ms from the start of the seekable range), kept within the range. */
    public synchronized void seekTo(long positionMs) {
        sync();
        if (state == STATE_READY || state == STATE_ENDED) {
            position = Math.max(0L, Math.min(positionMs, duration));
            state = STATE_READY;
        }
    }

    /** @return the position in ms from the start of the seekable range */
    public synchronized long getCurrentPosition() {
        sync();
        return position;
    }

    /** @return the length of the asset, or of the live stream's time-shift window, in ms */
    public synchronized long getDuration() {
        return duration;
    }

    public synchronized boolean isCurrentWindowDynamic() {
        return dynamic;
    }

    /** @return the wall-clock time of the start of a live stream's window, in ms */
    public synchronized long getWindowStartTime() {
        sync();
        return liveTime - duration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** @return the stream's audio and subtitle tracks */
    public synchronized List<Format> getTrackFormats() {
        return Collections.unmodifiableList(formats);
    }

    /** @return the track selected of each type */
    public synchronized List<Format> getSelectedFormats() {
        return Collections.unmodifiableList(selected);
    }

    /** Selects the track in place of the one of its type. */
    public synchronized void selectFormat(Format format) {
        if (formats.contains(format)) {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).sampleMimeType.equals(format.sampleMimeType)) {
                    selected.set(i, format);
                    return;
                }
            }
            selected.add(format);
        }
    }

    public synchronized void stop() {
        preparation++;
        state = STATE_IDLE;
        speed = 1f;
        duration = 0L;
        formats.clear();
        selected.clear();
    }

    public synchronized void release() {
        stop();
        listener = null;
    }

    /*
     * Brings the position and the live point to now: the live point moves with the clock, the
     * position at the speed while playing; out of the range it stops at its edge, where trick play
     * goes back to normal speed, and a VOD stream that reaches its end ends.
     */
    private synchronized void sync() {
        if (state != STATE_READY) {
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        if (dynamic) {
            liveTime += now - liveClock;
            position -= now - liveClock;
            liveClock = now;
        }
        if (playWhenReady) {
            position += (long) ((now - positionClock) * speed);
        }
        positionClock = now;
        if (position <= 0L && speed < 0f) {
            speed = 1f;
        } else if (position >= duration && speed > 1f) {
            speed = 1f;
        }
        position = Math.max(0L, Math.min(position, duration));
        if (!dynamic && playWhenReady && position == duration) {
            state = STATE_ENDED;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayerStateChanged(playWhenReady, STATE_ENDED);
                    }
                }
            });
        }
    }
}
