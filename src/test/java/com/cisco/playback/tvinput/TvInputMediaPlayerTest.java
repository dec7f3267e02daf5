/*
 * Robolectric tests that drive a TvInputMediaPlayer through a shadowed TvView. The shadow keeps
 * the callbacks the player registers, offers a list of tracks, stores track selections by type and
 * records each time-shift call as a string. Each test builds the player with createPlayer and
 * fires the input's callbacks by hand. It then checks the listener's events, the selected tracks,
 * the recorded time-shift calls, the playback state or the view's layout. Each test ends by
 * stopping the player and idling the main looper.
 */
package com.cisco.playback.tvinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.PlaybackParams;
import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.media.tv.TvView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cisco.sfp.ViewTests;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.sdk.media.StreamPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvInputMediaPlayerTest.ShadowTvView.class)
public class TvInputMediaPlayerTest {

    /** The TV input session behind the TvView: the tracks it offers and what the player asks of it. */
    @Implements(TvView.class)
    public static class ShadowTvView extends ShadowViewGroup {
        /**
         * Filled by each test; getTracks answers from this list, filtered by type.
         */
        final List<TvTrackInfo> tracks = new ArrayList<TvTrackInfo>();
        /**
         * Maps a track type to the selected track id: selectTrack writes it, getSelectedTrack
         * reads it and gives null for a type with no selection.
         */
        final Map<Integer, String> selected = new HashMap<Integer, String>();
        /**
         * Each time-shift call as a string, in call order, so a test can compare the whole
         * sequence, such as "seek 5000".
         */
        final List<String> calls = new ArrayList<String>();
        /**
         * Kept so a test can fire the input's events by hand, as the TV input would.
         */
        TvView.TvInputCallback callback;
        TvView.TimeShiftPositionCallback positionCallback;

        @Implementation
        protected void setCallback(TvView.TvInputCallback callback) {
            this.callback = callback;
        }

        @Implementation
        protected void setTimeShiftPositionCallback(TvView.TimeShiftPositionCallback callback) {
            positionCallback = callback;
        }

        /**
         * Returns a new list of the tracks of the given type, in the order they were added; it is
         * empty when none match.
         */
        @Implementation
        protected List<TvTrackInfo> getTracks(int type) {
            List<TvTrackInfo> result = new ArrayList<TvTrackInfo>();
            for (TvTrackInfo track : tracks) {
                if (track.getType() == type) {
                    result.add(track);
                }
            }
            return result;
        }

        @Implementation
        protected String getSelectedTrack(int type) {
            return selected.get(type);
        }

        @Implementation
        protected void selectTrack(int type, String trackId) {
            selected.put(type, trackId);
        }

        @Implementation
        protected void timeShiftPause() {
            calls.add("pause");
        }

        @Implementation
        protected void timeShiftResume() {
            calls.add("resume");
        }

        @Implementation
        protected void timeShiftSeekTo(long timeMs) {
            calls.add("seek " + timeMs);
        }

        @Implementation
        protected void timeShiftSetPlaybackParams(PlaybackParams params) {
            // The float speed prints with its decimal, so 2.0f is recorded as "speed 2.0".
            calls.add("speed " + params.getSpeed());
        }
    }

    /**
     * Records the player's events by name, in order; descriptor changes are not recorded, so the
     * assertions leave them out.
     */
    private static class Listener implements StreamPlayer.Listener {
        final List<String> events = new ArrayList<String>();

        public void onError(StreamPlayer player, Exception error) {
            events.add("error");
        }

        public void onPlaybackStarted(StreamPlayer player) {
            events.add("started");
        }

        public void onPlaybackDescriptorChanged(StreamPlayer player, PlaybackBuffer descriptor) {
        }

        public void onPaused(StreamPlayer player) {
            events.add("paused");
        }

        public void onResumed(StreamPlayer player) {
            events.add("resumed");
        }
    }

    private static TvTrackInfo track(int type, String id, String language) {
        return new TvTrackInfo.Builder(type, id).setLanguage(language).build();
    }

    private TvInputMediaPlayer player;
    private MediaTvPlayerView view;
    private ShadowTvView tvView;
    private Listener listener;

    /**
     * Builds the player for WebVTT subtitles and gives it the view, fit scaling and the listener,
     * then takes the shadow of the view's inner TvView. The tests rely on the player having set
     * its callbacks on that TvView by the time this returns.
     */
    private void createPlayer() {
        player = new TvInputMediaPlayer(RuntimeEnvironment.getApplication(), MediaStream.Kind.TEXT_WEBVTT);
        view = new MediaTvPlayerView(RuntimeEnvironment.getApplication());
        player.attachView(view);
        player.setPlaybackOutputType(PlaybackState.ScaleMode.FIT);
        listener = new Listener();
        player.setListener(listener);
        tvView = Shadow.extract(view.tvView);
    }

    @Test
    public void selectsThePreferredAudioAndSubtitleTracksWhenTheVideoComes() {
        createPlayer();
        tvView.tracks.addAll(Arrays.asList(track(TvTrackInfo.TYPE_AUDIO, "a1", "eng"), track(TvTrackInfo.TYPE_AUDIO, "a2", "fra"),
                track(TvTrackInfo.TYPE_SUBTITLE, "s1", "eng"), track(TvTrackInfo.TYPE_SUBTITLE, "s2", "fra")));
        // preferences name languages in their two-letter form; a subtitle of another kind does not count
        player.setPreferredMediaStreams(Arrays.asList(new MediaStream("fr", "fr", MediaStream.Kind.TEXT_SMPTEE_ID3),
                new MediaStream("fr", "fr", MediaStream.Kind.AUDIO)));
        // Drops any selection made before the video comes, so the assertions below see only what
        // onVideoAvailable selects.
        tvView.selected.clear();

        tvView.callback.onVideoAvailable("com.example/.Input");
        assertEquals(Arrays.asList("started"), listener.events);
        // The audio preference "fr" matches a2, whose language is "fra"; no subtitle is selected,
        // although s2 is also "fra".
        assertEquals("a2", tvView.selected.get(TvTrackInfo.TYPE_AUDIO));
        assertNull(tvView.selected.get(TvTrackInfo.TYPE_SUBTITLE));
        assertEquals(PlaybackState.State.PLAYING, player.getPlaybackState());

        // With the video already available, a new preference takes effect at once: "en" of the
        // WebVTT kind picks s1, whose language is "eng".
        player.setPreferredMediaStreams(Arrays.asList(new MediaStream("en", "en", MediaStream.Kind.TEXT_WEBVTT)));
        assertEquals("s1", tvView.selected.get(TvTrackInfo.TYPE_SUBTITLE));
        player.stop();
        // Runs what is still posted to the main looper after stop, so nothing is left pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pausesSeeksAndChangesSpeedOnlyWhileTheInputTimeShifts() {
        createPlayer();
        tvView.callback.onVideoAvailable("com.example/.Input");
        // Before the input reports time shift as available, pause and seek send nothing to the
        // input and the speeds stay the default ones.
        player.pauseOrResume(true);
        player.seekTo(1000L);
        assertEquals(StreamPlayer.DEFAULT_SPEEDS, player.getSupportedSpeeds());
        assertEquals(new ArrayList<String>(), tvView.calls);

        tvView.callback.onTimeShiftStatusChanged("com.example/.Input", TvInputManager.TIME_SHIFT_STATUS_AVAILABLE);
        tvView.positionCallback.onTimeShiftStartPositionChanged("com.example/.Input", 5000L);
        // Once time shift is available, the player offers 11 speeds.
        assertEquals(11, player.getSupportedSpeeds().size());
        player.pauseOrResume(true);
        // A second pause while paused sends no second "pause" to the input and reports no second
        // paused event.
        player.pauseOrResume(true);
        // Seeking to 1000, before the start position 5000, is recorded as "seek 5000"; the seek to
        // 8000 passes unchanged.
        player.seekTo(1000L);
        player.seekTo(8000L);
        player.pauseOrResume(false);
        player.setPlaybackSpeed(2.0f);
        assertEquals(Arrays.asList("pause", "seek 5000", "seek 8000", "resume", "speed 2.0"), tvView.calls);
        assertEquals(Arrays.asList("started", "paused", "resumed"), listener.events);
        assertEquals(PlaybackState.State.TIMESHIFTING, player.getPlaybackState());
        player.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fitsAPictureWiderThanTheViewBetweenBarsAboveAndBelow() {
        createPlayer();
        // Gives the view 1920x1080 in an activity, so the layout has a size to fit the picture
        // into.
        ViewTests.activity().setContentView(view, new ViewGroup.LayoutParams(1920, 1080));
        // a 2.35:1 film on the 16:9 view
        tvView.tracks.add(new TvTrackInfo.Builder(TvTrackInfo.TYPE_VIDEO, "v1").setVideoWidth(1920).setVideoHeight(816).build());
        // The picture size reaches the player both as the selected video track and through
        // onVideoSizeChanged.
        tvView.selected.put(TvTrackInfo.TYPE_VIDEO, "v1");
        tvView.callback.onVideoSizeChanged("com.example/.Input", 1920, 816);
        shadowOf(Looper.getMainLooper()).idle();
        final FrameLayout.LayoutParams fit = (FrameLayout.LayoutParams) view.tvView.getLayoutParams();
        // Fitting 1920x816 into 1920x1080 keeps the scale at 1, so the 264 spare pixels of height
        // are split into 132 above and 132 below, with no side margins.
        assertEquals(Arrays.asList(0, 132, 0, 132), Arrays.asList(fit.leftMargin, fit.topMargin, fit.rightMargin, fit.bottomMargin));
        assertEquals(816, view.tvView.getHeight());
        player.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
