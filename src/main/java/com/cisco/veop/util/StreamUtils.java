package com.cisco.veop.util;

import android.text.TextUtils;

import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.media.MediaStream;

/**
 * Stream ids and types as the app's settings and commands give them.
 */
public class StreamUtils {

    /**
     * @return the current playback's stream of closed-caption channel {@code channel}: its subtitle
     *         stream of that rank (1 the first), or null
     */
    public static MediaStream getStreamType(int channel) {
        for (MediaStream stream : PlaybackManager.getInstance().getStreams()) {
            if (stream.getType() != MediaStream.Kind.AUDIO && stream.getType() != MediaStream.Kind.VIDEO && --channel == 0) {
                return stream;
            }
        }
        return null;
    }

    /**
     * @return the stream id saved as text, or 0 (no stream) if there is none or it is not a number
     */
    public static int parseStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return 0;
        }
        try {
            return Integer.parseInt(streamId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the stream of the current playback whose id (its hash code, as the UI lists the
     *         tracks) is {@code streamId}, or null
     */
    public static MediaStream getStreamById(int streamId) {
        for (MediaStream stream : PlaybackManager.getInstance().getStreams()) {
            if (stream.hashCode() == streamId) {
                return stream;
            }
        }
        return null;
    }
}
