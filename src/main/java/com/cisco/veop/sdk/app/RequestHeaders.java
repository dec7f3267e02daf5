package com.cisco.veop.sdk.app;

import com.cisco.veop.core.model.StreamingSession;

import java.util.Map;

/**
 * The headers that the requests of a playback carry: its streaming session.
 */
public class RequestHeaders {

    public static void addHeaders(StreamingSession session, Map<String, Object> headers) {
        if (session == null) {
            return;
        }
        if (session.getSessionId() != null && !session.getSessionId().isEmpty()) {
            headers.put("X-Session-Id", session.getSessionId());
        }
    }
}
