/*
 * Plays a streaming session on a player and turns the player's callbacks into session events for
 * one listener. Subclasses supply the session, the player for its URL, the request headers and the
 * keep-alive send. start() asks for a fresh session and swaps players if the choice changed. It
 * then starts playback and schedules the keep-alive on a main-looper handler. Player errors stop
 * the keep-alive and schedule restarts through start(). The count of restarts is reset each time
 * playback starts. The running, keepAliveFailed and retriesLeft flags, plus the three posted
 * tasks, are the state these methods share.
 */
package com.cisco.veop.core.media;

import android.os.Handler;
import android.os.Looper;

import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.util.Log2;

import java.util.Locale;
import java.util.Map;

/**
 * A MediaSession over a StreamingSession: it selects the player for the session's URL, plays the
 * stream on it, sends the session's keep-alive, and offers the session retries when the player fails.
 */
public abstract class MediaSessionImpl implements MediaSession, StreamPlayer.Listener {

    public enum MediaSessionErrorType {
        KEEP_ALIVE_FAILED
    }

    /**
     * A failure of the session itself rather than of its player.
     */
    public static class MediaSessionException extends Exception {
        public final MediaSessionErrorType errorType;
        public final Exception cause;

        public MediaSessionException(MediaSessionErrorType errorType, Exception cause) {
            super("MediaSessionException: " + errorType, cause);
            this.errorType = errorType;
            this.cause = cause;
        }
    }

    private static final String TAG = "MediaSessionImpl";
    /**
     * Restarts allowed after player errors that arrive with no successful playback start in
     * between.
     */
    private static final int RETRIES = 3;
    private static final long RETRY_AFTER_MILLIS = 5000L;

    /**
     * Every delayed task runs on the main thread, so the flags below are read and written there.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected StreamingSession session;
    protected StreamPlayer player;
    protected MediaSession.Listener errorListener;
    /**
     * When true, the keep-alive loop stops re-posting itself; start() clears it.
     */
    protected boolean keepAliveFailed;

    private boolean running;
    private int retriesLeft = RETRIES;

    /**
     * Re-posts itself after each send, but only while running and not failed. Clearing either flag
     * ends the chain after the current run.
     */
    private final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            if (running && !keepAliveFailed) {
                sendSessionMetrics();
                handler.postDelayed(this, session.getKeepAliveInterval());
            }
        }
    };

    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private final Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    /** The streaming session to play, asked for on each start. */
    protected abstract StreamingSession prepareSession();

    /** The player for the session's URL. */
    protected abstract StreamPlayer getPlayer();

    /** The headers of the session's requests. */
    protected abstract Map<String, Object> getHeaders() throws Exception;

    /** Sends the session's keep-alive, every keep-alive interval while it plays. */
    protected abstract void sendSessionMetrics();

    protected void onPlayerSelected(StreamPlayer player) {
    }

    protected void onPlayerDeselected(StreamPlayer player) {
    }

    @Override
    public void setListener(MediaSession.Listener listener) {
        errorListener = listener;
    }

    public StreamingSession getStreamingSession() {
        return session;
    }

    @Override
    public String getUrl() {
        return session != null ? session.getUrl() : null;
    }

    @Override
    public StreamPlayer getActivePlayer() {
        return player;
    }

    @Override
    public SessionType getSessionType() {
        if (session == null || session.getType() == null) {
            return null;
        }
        try {
            // The type is upper-cased in Locale.US, so for example "vod" maps to VOD on any device
            // locale. Names with no matching constant fall back to VOD.
            return SessionType.valueOf(session.getType().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return SessionType.VOD;
        }
    }

    @Override
    public void start() {
        // Pending stop, restart and keep-alive tasks from an earlier run are cancelled first.
        // Otherwise they could act on this run, and the keep-alive chain would be posted twice.
        handler.removeCallbacks(stopTask);
        handler.removeCallbacks(restartTask);
        handler.removeCallbacks(keepAliveTask);
        session = prepareSession();
        StreamPlayer selected = session != null ? getPlayer() : null;
        // Players are compared by identity, so a restart on the same player reuses it without
        // stopping it. Only a change stops the old player and runs the deselect and select hooks.
        if (selected != player) {
            if (player != null) {
                player.stop();
                onPlayerDeselected(player);
            }
            player = selected;
            if (player != null) {
                onPlayerSelected(player);
            }
        }
        if (player == null) {
            running = false;
            // A null session or no player is reported like a player error, so it uses up a retry
            // and may schedule another start().
            onPlayerError(null, new IllegalStateException("no player for " + getUrl()));
            return;
        }
        running = true;
        keepAliveFailed = false;
        player.setListener(this);
        // Always starts from position 0, and plays at once unless the session is paused.
        player.startPlayback(session.getUrl(), 0L, !session.isPaused());
        // The first keep-alive goes out one interval after start, not immediately; an interval of
        // zero or less sends none.
        if (session.getKeepAliveInterval() > 0) {
            handler.postDelayed(keepAliveTask, session.getKeepAliveInterval());
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(stopTask);
        handler.removeCallbacks(restartTask);
        handler.removeCallbacks(keepAliveTask);
        boolean wasRunning = running;
        running = false;
        if (player != null) {
            player.stop();
        }
        // onStopped fires only if the session was running, so a repeated stop, or a stop after the
        // stream ended or failed, notifies no one.
        if (wasRunning && errorListener != null) {
            errorListener.onStopped(this);
        }
    }

    /** Stops the session after the given delay. */
    public void stop(long delayMillis) {
        handler.removeCallbacks(stopTask);
        // Only one delayed stop is pending at a time; a new call replaces the earlier deadline,
        // and start() cancels it.
        handler.postDelayed(stopTask, delayMillis);
    }

    /**
     * Called when the player failed while retries are left: restarts the session after the given delay.
     */
    public void onRetry(int retriesLeft, long retryAfter) {
        // The restart is cancelled if start() or stop() runs before the delay ends.
        handler.postDelayed(restartTask, retryAfter);
    }

    public void onPlayerStarted(StreamPlayer player) {
        // Resetting here means only consecutive failures use up the retries.
        retriesLeft = RETRIES;
        if (errorListener != null) {
            errorListener.onStarted(this);
        }
    }

    /** The player stopped by itself: its stream ended. */
    public void onPlayerStopped(StreamPlayer player) {
        handler.removeCallbacks(keepAliveTask);
        running = false;
        if (errorListener != null) {
            errorListener.onEnded(this);
        }
    }

    public void onPlayerError(StreamPlayer player, Exception e) {
        Log2.debug(TAG, "player error: " + e);
        handler.removeCallbacks(keepAliveTask);
        running = false;
        if (retriesLeft > 0) {
            // Post-decrement: the first failure passes 3 and leaves 2. After three failures with
            // no start, no further restart is posted, though the listener still hears each error.
            onRetry(retriesLeft--, RETRY_AFTER_MILLIS);
        }
        if (errorListener != null) {
            errorListener.onError(this, e);
        }
    }

    // ========= StreamPlayer.Listener ================================================

    // (a player this session has left behind is not listened to)

    @Override
    public void onError(StreamPlayer player, Exception error) {
        // Callbacks from a player replaced in start() fail this identity check and are dropped.
        if (player == this.player) {
            onPlayerError(player, error);
        }
    }

    @Override
    public void onPlaybackStarted(StreamPlayer player) {
        if (player == this.player) {
            onPlayerStarted(player);
        }
    }

    @Override
    public void onPlaybackDescriptorChanged(StreamPlayer player, PlaybackBuffer descriptor) {
        if (player != this.player) {
            return;
        }
        // A descriptor change while running with the player STOPPED counts as the stream's end.
        // onPlayerStopped clears running, so later descriptors go to onUpdate.
        if (running && player.getPlaybackState() == PlaybackState.State.STOPPED) {
            onPlayerStopped(player);
        } else if (errorListener != null) {
            errorListener.onUpdate(this, descriptor);
        }
    }

    @Override
    public void onPaused(StreamPlayer player) {
        if (player == this.player && errorListener != null) {
            // The update carries the player's current descriptor, since pause and resume callbacks
            // bring none.
            errorListener.onUpdate(this, player.getPlaybackDescriptor());
        }
    }

    @Override
    public void onResumed(StreamPlayer player) {
        if (player == this.player && errorListener != null) {
            errorListener.onUpdate(this, player.getPlaybackDescriptor());
        }
    }
}
