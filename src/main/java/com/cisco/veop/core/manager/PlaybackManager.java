/*
 * Holds one current MediaSession and forwards control calls to that session's active player,
 * returning neutral defaults such as stopped, zero or empty when there is none. Mute, video
 * blanking, subtitle visibility and scale mode are kept in fields, so start() can reapply them to
 * whichever player the session uses. One listener object is attached to the current session; it
 * ignores callbacks from other sessions and passes the rest to a snapshot of the registered
 * listeners. Nothing here creates the shared instance: getInstance returns null until
 * setSharedInstance is called.
 */
package com.cisco.veop.core.manager;

import android.content.Context;
import android.media.AudioManager;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.util.Log2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the current media session: starts and stops it, passes the user's controls to the player it
 * plays on, and reports what happens to the session to its listeners.
 */
public class PlaybackManager {

    private static final String TAG = "PlaybackManager";

    private static PlaybackManager instance;

    /**
     * What PlaybackManager reports about the current session.
     */
    public interface MediaStreamListener {
        void onPlaybackStart(PlaybackManager manager);

        void onPlaybackStop(PlaybackManager manager);

        void onPlaybackEnd(PlaybackManager manager);

        void onPlaybackError(PlaybackManager manager, Exception error);

        /** The position, buffer or play state changed (also on pause, resume and seek). */
        void onPlaybackUpdate(PlaybackManager manager, PlaybackBuffer buffer);
    }

    /**
     * No-op implementation, so a listener can override only the callbacks it needs.
     */
    public static class MediaStreamAdapter implements MediaStreamListener {
        @Override
        public void onPlaybackStart(PlaybackManager manager) {
        }

        @Override
        public void onPlaybackStop(PlaybackManager manager) {
        }

        @Override
        public void onPlaybackEnd(PlaybackManager manager) {
        }

        @Override
        public void onPlaybackError(PlaybackManager manager, Exception error) {
        }

        @Override
        public void onPlaybackUpdate(PlaybackManager manager, PlaybackBuffer buffer) {
        }
    }

    /**
     * Guarded by this object's lock; notifications loop over copies from copyListeners, so a
     * listener may add or remove listeners while being called.
     */
    private final List<MediaStreamListener> listeners = new ArrayList<MediaStreamListener>();
    /**
     * Never null, because setMediaPlayers replaces null with an empty list.
     */
    private List<StreamPlayer> players = Collections.emptyList();
    private MediaSession session;
    /**
     * True only between pause() stopping a session and the next start(), stop() or setSession();
     * resume() acts only while it is set.
     */
    private boolean suspended;

    /**
     * These flags and outputType keep the user's settings even when no player exists, so start()
     * can apply them to the session's player.
     */
    private boolean muted;
    private boolean videoBlanked;
    private boolean subtitlesEnabled;
    private PlaybackState.ScaleMode outputType = PlaybackState.ScaleMode.FIT;
    /**
     * Track hash codes waiting for the session to report its start; 0 means nothing is pending.
     */
    private int pendingAudioStreamId;
    private int pendingSubtitleStreamId;

    /**
     * Each callback compares with == against the current session, so late events from a replaced
     * session are dropped.
     */
    private final MediaSession.Listener sessionListener = new MediaSession.Listener() {
        @Override
        public void onStarted(MediaSession s) {
            if (s == session) {
                // Runs on every start of the current session, but after the first it returns at
                // once, because selectPendingStreams clears both ids.
                selectPendingStreams();
                for (MediaStreamListener l : copyListeners()) {
                    l.onPlaybackStart(PlaybackManager.this);
                }
            }
        }

        @Override
        public void onStopped(MediaSession s) {
            if (s == session) {
                for (MediaStreamListener l : copyListeners()) {
                    l.onPlaybackStop(PlaybackManager.this);
                }
            }
        }

        @Override
        public void onEnded(MediaSession s) {
            if (s == session) {
                for (MediaStreamListener l : copyListeners()) {
                    l.onPlaybackEnd(PlaybackManager.this);
                }
            }
        }

        @Override
        public void onError(MediaSession s, Exception error) {
            if (s == session) {
                for (MediaStreamListener l : copyListeners()) {
                    l.onPlaybackError(PlaybackManager.this, error);
                }
            }
        }

        @Override
        public void onUpdate(MediaSession s, PlaybackBuffer buffer) {
            if (s == session) {
                for (MediaStreamListener l : copyListeners()) {
                    l.onPlaybackUpdate(PlaybackManager.this, buffer);
                }
            }
        }
    };

    public static PlaybackManager getInstance() {
        return instance;
    }

    public static void setSharedInstance(PlaybackManager manager) {
        instance = manager;
    }

    public synchronized void addListener(MediaStreamListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(MediaStreamListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<MediaStreamListener> copyListeners() {
        // The snapshot is taken under the lock, and listeners are called outside it, so their add
        // or remove calls can't break the loop.
        return new ArrayList<MediaStreamListener>(listeners);
    }

    /**
     * The players the sessions play on. When the player of the current session is no longer among
     * them, the session stops.
     */
    public void setMediaPlayers(List<StreamPlayer> players) {
        this.players = players != null ? players : Collections.<StreamPlayer>emptyList();
        StreamPlayer current = getPlayer();
        // A non-null player implies a non-null session. The session is only stopped here, not
        // detached, and it stays current.
        if (current != null && !this.players.contains(current)) {
            session.stop();
        }
    }

    /**
     * Makes the given session the current one; a different current session is stopped first.
     */
    public void setSession(MediaSession newSession) {
        // Setting the same session again doesn't stop it; the listener is just attached again.
        if (session != null && session != newSession) {
            session.stop();
            // Detached after stopping, and any later event from the old session would fail the ==
            // check anyway.
            session.setListener(null);
        }
        session = newSession;
        // A new session cancels a pending resume from an earlier pause().
        suspended = false;
        if (session != null) {
            session.setListener(sessionListener);
        }
    }

    public MediaSession getCurrentSession() {
        return session;
    }

    /**
     * @return the sessions being played: the current one, if any
     */
    public List<MediaSession> getSessions() {
        // Holds at most one element.
        return session != null ? Collections.singletonList(session) : Collections.<MediaSession>emptyList();
    }

    /**
     * Raises or lowers the device's media volume by a step, showing the system's volume bar.
     */
    public void changeVolume(boolean up) {
        AudioManager audioManager = (AudioManager) VeopApplication.getSharedInstance().getSystemService(Context.AUDIO_SERVICE);
        // Changes the device's media stream volume, apart from the muted flag kept here.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void start() {
        if (session == null) {
            Log2.debug(TAG, "start: no session");
            return;
        }
        suspended = false;
        // The saved settings are applied after session.start(), so they reach the player the
        // session is now using.
        session.start();
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.setPlaybackOutputType(outputType);
            player.mute(muted);
            player.hideVideo(videoBlanked);
            player.setShowSubtitles(subtitlesEnabled);
        }
    }

    /**
     * Starts the current session and, once it plays, selects the audio and subtitle streams whose
     * track ids (hash codes) are given; a subtitle id of 0 leaves subtitles off.
     */
    public void start(int audioStreamId, int subtitleStreamId) {
        // The ids stay pending until onStarted; start() alone doesn't clear them, so if the
        // session never starts, a later start() uses them.
        pendingAudioStreamId = audioStreamId;
        pendingSubtitleStreamId = subtitleStreamId;
        start();
    }

    private void selectPendingStreams() {
        // With both ids at 0 there is nothing to select, so the stream list isn't fetched.
        if (pendingAudioStreamId == 0 && pendingSubtitleStreamId == 0) {
            return;
        }
        // One pass serves both ids, and a stream matching the audio id is not also tested against
        // the subtitle id. Example: audio 101 and subtitle 202 select the streams whose hash codes
        // are 101 and 202, and only the 202 match turns subtitles on.
        for (MediaStream stream : getStreams()) {
            if (stream.hashCode() == pendingAudioStreamId) {
                selectStream(stream);
            } else if (stream.hashCode() == pendingSubtitleStreamId) {
                selectStream(stream);
                setSubtitlesEnabled(true);
            }
        }
        // Cleared even when no stream matched, so each pair of ids is tried only once.
        pendingAudioStreamId = 0;
        pendingSubtitleStreamId = 0;
    }

    public void stop() {
        // An explicit stop cancels a pending resume.
        suspended = false;
        if (session != null) {
            session.stop();
        }
    }

    /** The app went to the background: the session stops until resume(). */
    public void pause() {
        // A session already stopped isn't marked suspended, so resume() won't restart playback the
        // user had stopped.
        if (session != null && getPlaybackState() != PlaybackState.State.STOPPED) {
            session.stop();
            suspended = true;
        }
    }

    /** The app came back: a session that pause() stopped plays again. */
    public void resume() {
        if (suspended) {
            start();
        }
    }

    /**
     * Every player call goes through here, so all controls do nothing without a session or an
     * active player.
     */
    private StreamPlayer getPlayer() {
        return session != null ? session.getActivePlayer() : null;
    }

    public PlaybackState.State getPlaybackState() {
        StreamPlayer player = getPlayer();
        return player != null ? player.getPlaybackState() : PlaybackState.State.STOPPED;
    }

    public MediaSession.SessionType getSessionType() {
        return session != null ? session.getSessionType() : null;
    }

    public String getUrl() {
        return session != null ? session.getUrl() : null;
    }

    public void setPaused(boolean paused) {
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.pauseOrResume(paused);
        }
    }

    public void seekTo(long position) {
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    public float getCurrentPlaybackSpeed() {
        StreamPlayer player = getPlayer();
        return player != null ? player.getPlaybackSpeed() : 0.0f;
    }

    public List<Float> getSupportedSpeeds() {
        StreamPlayer player = getPlayer();
        return player != null ? player.getSupportedSpeeds() : StreamPlayer.DEFAULT_SPEEDS;
    }

    public long getPosition() {
        StreamPlayer player = getPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        StreamPlayer player = getPlayer();
        return player != null ? player.getDuration() : 0L;
    }

    /** The time of the stream being shown; the wall-clock time of it when realTime is set. */
    public long getLinearTime(boolean realTime) {
        StreamPlayer player = getPlayer();
        return player != null ? player.getPlaybackRawPosition(realTime) : 0L;
    }

    public PlaybackBuffer getBuffer() {
        StreamPlayer player = getPlayer();
        PlaybackBuffer buffer = player != null ? player.getPlaybackDescriptor() : null;
        // Gives an empty buffer instead of null, so callers need no null check.
        return buffer != null ? buffer : new PlaybackBuffer();
    }

    public void setMuted(boolean muted) {
        // Stored first so the value outlives a missing player and is applied again by start().
        this.muted = muted;
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.mute(muted);
        }
    }

    public void setVideoBlanked(boolean blanked) {
        this.videoBlanked = blanked;
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.hideVideo(blanked);
        }
    }

    public void setSubtitlesEnabled(boolean enabled) {
        this.subtitlesEnabled = enabled;
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.setShowSubtitles(enabled);
        }
    }

    public boolean isSubtitlesEnabled() {
        StreamPlayer player = getPlayer();
        // With a player this is the player's actual state, which may differ from the saved flag;
        // without one it is the saved flag.
        return player != null ? player.areSubtitlesEnabled() : subtitlesEnabled;
    }

    public void setOutputType(PlaybackState.ScaleMode type) {
        this.outputType = type;
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.setPlaybackOutputType(type);
        }
    }

    public PlaybackState.ScaleMode getOutputType() {
        // The saved value, not a value read back from the player.
        return outputType;
    }

    public List<MediaStream> getStreams() {
        StreamPlayer player = getPlayer();
        List<MediaStream> streams = player != null ? player.getAvailableMediaStreams() : null;
        // An empty list when there is no player or the player returns null.
        return streams != null ? streams : Collections.<MediaStream>emptyList();
    }

    public List<MediaStream> getSelectedStreams() {
        StreamPlayer player = getPlayer();
        List<MediaStream> streams = player != null ? player.getSelectedMediaStreams() : null;
        return streams != null ? streams : Collections.<MediaStream>emptyList();
    }

    /**
     * The choice isn't remembered; without a player it is lost, unlike the pending ids of
     * start(int, int).
     */
    public void selectStream(MediaStream stream) {
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.selectMediaStream(stream);
        }
    }

    /** The audio and subtitle streams (by language and kind) the player selects by default. */
    public void setPreferredStreams(List<MediaStream> streams) {
        // Not saved here either, so a player that becomes active later doesn't receive these
        // preferences from this class.
        StreamPlayer player = getPlayer();
        if (player != null) {
            player.setPreferredMediaStreams(streams);
        }
    }
}
