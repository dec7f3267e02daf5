/*
 * Drives PlaybackManager through its session, player and listener calls under Robolectric.
 * UrlSession lets each test choose the StreamPlayer from the session url. FakePlayer is a dynamic
 * proxy that records what the manager asks of it and fires listener callbacks when the test says
 * so. Events logs each manager callback as a string, so whole sequences can be compared. Two tests
 * use only these fakes; the other three run a real Exo2Player, two of them against the local app
 * server, and wait on the main looper through waitFor.
 */
package com.cisco.veop.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.galvezo.player.Exo2Player;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class PlaybackManagerTest {

    /** A session that takes its player from the URL, as the app's UxMediaPlayback does through MainActivity. */
    private static class UrlSession extends MediaSessionImpl {
        private final String url;
        private final StreamPlayer tvPlayer;
        private final StreamPlayer otherPlayer;

        UrlSession(String url, StreamPlayer tvPlayer, StreamPlayer otherPlayer) {
            this.url = url;
            this.tvPlayer = tvPlayer;
            this.otherPlayer = otherPlayer;
        }

        @Override
        protected StreamingSession prepareSession() {
            StreamingSession s = new StreamingSession();
            s.setUrl(url);
            return s;
        }

        @Override
        protected StreamPlayer getPlayer() {
            return session.getUrl().startsWith("localtv://") ? tvPlayer : otherPlayer;
        }

        @Override
        protected Map<String, Object> getHeaders() {
            return null;
        }

        @Override
        protected void sendSessionMetrics() {
        }
    }

    /** A player that plays whatever it is given: it reports what the test tells it, like a real one. */
    private static class FakePlayer implements InvocationHandler {
        /**
         * The proxy routes every StreamPlayer call to invoke below, so the manager holds one
         * object whose url, state and listener this handler keeps.
         */
        final StreamPlayer player = (StreamPlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {StreamPlayer.class}, this);
        final PlaybackBuffer buffer = new PlaybackBuffer();
        StreamPlayer.Listener listener;
        PlaybackState.State state = PlaybackState.State.STOPPED;
        String url;

        /**
         * pauseOrResume(true) sets PAUSED and calls onPaused, and false sets PLAYING and calls
         * onResumed. seekTo moves the buffer and reports it as a descriptor change, which is the
         * only way the manager hears of the new position. Any method not matched here answers
         * null.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("setListener")) {
                listener = (StreamPlayer.Listener) args[0];
            } else if (name.equals("startPlayback")) {
                url = (String) args[0];
            } else if (name.equals("stop")) {
                url = null;
                state = PlaybackState.State.STOPPED;
            } else if (name.equals("pauseOrResume")) {
                state = (Boolean) args[0] ? PlaybackState.State.PAUSED : PlaybackState.State.PLAYING;
                if ((Boolean) args[0]) {
                    listener.onPaused(player);
                } else {
                    listener.onResumed(player);
                }
            } else if (name.equals("seekTo")) {
                buffer.setCurrentPosition((Long) args[0]);
                listener.onPlaybackDescriptorChanged(player, buffer);
            } else if (name.equals("getPlaybackState")) {
                return state;
            } else if (name.equals("getPlaybackDescriptor")) {
                return buffer;
            } else if (name.equals("hashCode")) {
                // A proxy also forwards hashCode and equals to the handler. Identity answers let
                // the proxy be kept in lists and compared, and a null from either could not be
                // unboxed to int or boolean.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }

        /**
         * The state is set before the callback, so anything the callback reads through
         * getPlaybackState already sees PLAYING.
         */
        void started() {
            state = PlaybackState.State.PLAYING;
            listener.onPlaybackStarted(player);
        }

        /**
         * The end is reported as a descriptor change with the state already STOPPED. The first
         * test expects the manager to turn this into onPlaybackEnd.
         */
        void ended() {
            state = PlaybackState.State.STOPPED;
            listener.onPlaybackDescriptorChanged(player, buffer);
        }
    }

    /**
     * Each callback becomes one string. An update records the manager's state and the buffer
     * position at that moment, for example "update PLAYING 42000" after a seek to 42000 ms.
     */
    private static class Events extends PlaybackManager.MediaStreamAdapter {
        final List<String> list = new ArrayList<String>();

        @Override
        public void onPlaybackStart(PlaybackManager manager) {
            list.add("start");
        }

        @Override
        public void onPlaybackStop(PlaybackManager manager) {
            list.add("stop");
        }

        @Override
        public void onPlaybackEnd(PlaybackManager manager) {
            list.add("end");
        }

        @Override
        public void onPlaybackError(PlaybackManager manager, Exception error) {
            list.add("error " + error.getClass().getSimpleName());
        }

        @Override
        public void onPlaybackUpdate(PlaybackManager manager, PlaybackBuffer buffer) {
            list.add("update " + manager.getPlaybackState() + " " + buffer.getCurrentPosition());
        }
    }

    @Test
    public void playsTheSessionOnThePlayerItsUrlSelectsAndReportsItsCourse() {
        FakePlayer tv = new FakePlayer();
        FakePlayer exo = new FakePlayer();
        PlaybackManager manager = new PlaybackManager();
        // exo is listed first, yet the localtv session below must reach tv, as asserted right
        // after start.
        manager.setMediaPlayers(Arrays.asList(exo.player, tv.player));
        Events events = new Events();
        manager.addListener(events);

        manager.setSession(new UrlSession("localtv://?channelId=5", tv.player, exo.player));
        manager.start();
        assertEquals("localtv://?channelId=5", tv.url);
        assertNull(exo.url);

        // started gives "start" and no update. The pause and the resume each give an update at
        // position 0, since nothing has moved the buffer. seekTo(42000) moves the fake's buffer,
        // giving "update PLAYING 42000", and ended gives "end".
        tv.started();
        manager.setPaused(true);
        manager.setPaused(false);
        manager.seekTo(42000L);
        tv.ended();
        assertEquals(Arrays.asList("start", "update PAUSED 0", "update PLAYING 0", "update PLAYING 42000", "end"), events.list);

        // the next channel is not a TV input one: it plays on the other player
        events.list.clear();
        manager.setSession(new UrlSession("http://127.0.0.1/live.m3u8", tv.player, exo.player));
        manager.start();
        assertEquals("http://127.0.0.1/live.m3u8", exo.url);
        exo.started();
        // stop reaches the fake's stop, which clears its url, and is reported to listeners as
        // "stop", not "end".
        manager.stop();
        assertNull(exo.url);
        assertEquals(Arrays.asList("start", "stop"), events.list);
    }

    @Test
    public void reportsThePlayerErrorAndRetriesTheSessionThreeTimes() throws Exception {
        Exo2Player exo = new Exo2Player();
        PlaybackManager manager = new PlaybackManager();
        Events events = new Events();
        manager.addListener(events);

        // The test expects this udp session to fail inside the real Exo2Player. Exactly one
        // ExoPlaybackException must be reported, and the state must fall back to STOPPED.
        manager.setSession(new UrlSession("udp://127.0.0.1:5000", null, exo));
        manager.start();
        waitFor(() -> events.list.size() == 1);
        assertEquals(Arrays.asList("error ExoPlaybackException"), events.list);
        assertEquals(PlaybackState.State.STOPPED, manager.getPlaybackState());

        // Each retry must fail within 5 s of main-looper time after the one before. The loop waits
        // for list sizes 2, 3 and 4, which is three retries after the first error. A further
        // minute must add none.
        for (int retry = 2; retry <= 4; retry++) {
            final int errors = retry;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor(() -> events.list.size() == errors);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(4, events.list.size());
        assertTrue(events.list.get(3).startsWith("error"));
    }

    @Test
    public void aSessionStoppedOnItsErrorIsNotRetried() {
        FakePlayer exo = new FakePlayer();
        final PlaybackManager manager = new PlaybackManager();
        manager.addListener(new PlaybackManager.MediaStreamAdapter() {
            @Override
            public void onPlaybackError(PlaybackManager sender, Exception error) {
                sender.stop();
            }
        });
        manager.setSession(new UrlSession("http://127.0.0.1/live.m3u8", null, exo.player));
        manager.start();
        // The fake hands the failure to the manager directly, and the listener above stops the
        // manager inside that call, so the url is already null when it returns.
        exo.listener.onError(exo.player, new Exception("no stream"));
        assertNull(exo.url);

        // A minute of main-looper time covers any delayed retry; the url must stay null, so no
        // retry may start the player again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(exo.url);
    }

    @Test
    @Config(application = com.cisco.veop.client.ClientApplication.class)
    public void theAudioTracksTheAppOffersAreTheStreamsLanguagesAndTheChosenOnePlays() throws Exception {
        final AppServer server = AppServer.start();
        try {
            final PlaybackManager manager = new PlaybackManager();
            // The PlaybackUtils calls below are static and take no manager, so this manager is
            // made the shared instance before the session starts.
            PlaybackManager.setSharedInstance(manager);
            manager.setSession(new UrlSession("http://127.0.0.1:8480/stream/101", null, new Exo2Player()));
            manager.start();
            waitFor(() -> manager.getPlaybackState() == PlaybackState.State.PLAYING);
            // "id~language", as the app lists them; Sting News speaks Hebrew, then English
            final String[] tracks = PlaybackUtils.getAudioLanguages().split(",");
            assertEquals(2, tracks.length);
            assertTrue(tracks[0].endsWith("~heb") && tracks[1].endsWith("~eng"));
            assertEquals("heb", PlaybackUtils.getSelectedStream(MediaStream.Kind.AUDIO).getLanguage());

            // The part before "~" in the second entry is the track id passed to selectAudioTrack.
            // For example, an entry "2~eng" would select track 2.
            PlaybackUtils.selectAudioTrack(Integer.parseInt(tracks[1].split("~")[0]));
            assertEquals("eng", PlaybackUtils.getSelectedStream(MediaStream.Kind.AUDIO).getLanguage());
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(application = com.cisco.veop.client.ClientApplication.class)
    public void aSkipBackOnAChannelWhoseProgrammeOnAirIsNotKnownMovesBackFromThePosition() throws Exception {
        // no programme known on air: parental control, as the app starts it, has no schedule yet (and, as in BootTest,
        // no event is left from an earlier test: nothing in the app resets it)
        ParentalControlManager.setInstance(new ParentalControlManager());
        final Field event = PlaybackUtils.class.getDeclaredField("mCurrentPlaybackEvent");
        event.setAccessible(true);
        event.set(null, null);
        final AppServer server = AppServer.start();
        try {
            // Sting News' session as the server hands it: linear
            final StreamingSession channel = (StreamingSession) ScreenDataManager.getInstance().loadScreenData(new ActionRequest(null,
                    "http://127.0.0.1:8480/ctap/channel?channel=1", "GET", ""), ScreenType2.UNKNOWN).data.get(DataKey.STREAMING_SESSION);
            final PlaybackManager manager = new PlaybackManager();
            PlaybackManager.setSharedInstance(manager);
            // Returning the loaded session itself makes the manager play it with every field the
            // server set. UrlSession's own prepareSession would carry only the url.
            manager.setSession(new UrlSession(channel.getUrl(), null, new Exo2Player()) {
                @Override
                protected StreamingSession prepareSession() {
                    return channel;
                }
            });
            manager.start();
            waitFor(() -> manager.getPlaybackState() == PlaybackState.State.PLAYING);
            // The position while playing live is the reference. A skip back of 10000 ms must land
            // within 1000 ms of live minus 10000: from 3600000, for example, the position must end
            // strictly between 3589000 and 3591000.
            final long live = manager.getPosition();
            PlaybackUtils.skip(false, 10000);
            waitFor(() -> Math.abs(live - 10000 - manager.getPosition()) < 1000);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, with real time for the player's worker, until the condition holds (at most 10 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each step, so one that already holds returns at once
        // without running the looper.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
