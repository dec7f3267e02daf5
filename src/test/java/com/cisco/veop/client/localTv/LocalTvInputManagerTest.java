/*
 * Checks how the shared LocalTvInputManager rewrites a streaming session for the TV input player.
 * A tuner content URI, or a URL with a localChannelId parameter, becomes a localtv URL that
 * carries the channel id. Any other URL is left unchanged and clears the current channel.
 */
package com.cisco.veop.client.localTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.model.StreamingSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class LocalTvInputManagerTest {

    /**
     * Every session starts with the same session id, so the test can tell whether the manager
     * replaced it.
     */
    private static StreamingSession session(String url) {
        final StreamingSession session = new StreamingSession();
        session.setUrl(url);
        session.setSessionId("ctap-42");
        return session;
    }

    @Test
    public void aLocalChannelsSessionIsRewrittenForTheTvInputPlayer() {
        final LocalTvInputManager manager = LocalTvInputManager.getSharedInstance();

        // The last path segment, 12, becomes the channelId in both the new URL and the session id,
        // and is kept as the current channel.
        final StreamingSession tuner = session("content://android.media.tv/channel/12");
        manager.checkStreamingSessionObject(tuner);
        assertEquals("localtv://?channelId=12", tuner.getUrl());
        assertEquals("localtv://?channelId=12", tuner.getSessionId());
        assertEquals(Long.valueOf(12), manager.getCurrentChannelId());

        final StreamingSession named = session("http://127.0.0.1/live?localChannelId=5");
        manager.checkStreamingSessionObject(named);
        assertEquals("localtv://?channelId=5", named.getUrl());

        // the server's own stream stays as it is, and the local tuner is left
        final StreamingSession live = session("http://127.0.0.1/live/ch1.m3u8");
        manager.checkStreamingSessionObject(live);
        assertEquals("http://127.0.0.1/live/ch1.m3u8", live.getUrl());
        assertEquals("ctap-42", live.getSessionId());
        // A non-local session drops the current channel id, left from the earlier calls on the
        // shared manager, to null.
        assertNull(manager.getCurrentChannelId());
    }
}
