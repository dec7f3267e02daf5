package com.cisco.veop.core.media;

import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;

/**
 * A playback session that PlaybackManager runs: it plays one stream on the player its URL selects
 * and reports what happens to it.
 */
public interface MediaSession {

    /**
     * MediaSessionImpl matches these names to the session type in upper case and maps any unknown
     * name to VOD.
     */
    enum SessionType {
        LINEAR, VOD, PVR
    }

    /**
     * What a session reports to the one that runs it.
     */
    interface Listener {
        void onStarted(MediaSession session);

        void onStopped(MediaSession session);

        void onEnded(MediaSession session);

        void onError(MediaSession session, Exception error);

        /**
         * The buffer is the player's playback descriptor, sent when it changes and on pause and
         * resume.
         */
        void onUpdate(MediaSession session, PlaybackBuffer buffer);
    }

    void setListener(Listener listener);

    void start();

    void stop();

    SessionType getSessionType();

    String getUrl();

    /** The player the session plays on, or null when it has none. */
    StreamPlayer getActivePlayer();
}
