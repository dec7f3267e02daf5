package com.cisco.veop.client.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.media.PlaybackState;

import appserver.AppServer;

import il.co.stingtv.atv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/** The program as Android starts it (ClientApplication, then MainActivity), against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
public class BootTest {
    private AppServer server;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // each test is a new process of the app: Robolectric keeps its static fields from the last test's Application
        for (String[] field : new String[][]{{"com.cisco.veop.client.utils.AudioFocusManager", "mInstance"},
                {"com.cisco.veop.client.transitions.NotificationUtils", "mNotification"}}) {
            final Field instance = Class.forName(field[0]).getDeclaredField(field[1]);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private void start() {
        // a TV: keys, no touch
        new Instrumentation().setInTouchMode(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper, with real time for the worker threads, until the condition holds (at most 20 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        final long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out on " + screen(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static String screen() {
        final Object view = TransitionManager.getSharedInstance().getCurrentContentView();
        return view == null ? "" : view.getClass().getSimpleName();
    }

    /** The texts the window shows. */
    private String texts() {
        final StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void theBootRunsItsComponentsInOrderAndStopsAtSignInWhereTheRefusedActivationShowsItsError() throws Exception {
        start();
        // the Application read xml/lab_settings over xml/lab_settings_default; the activity shows its root layout
        final AppConfig config = AppConfig.getSharedInstance();
        assertEquals("http://127.0.0.1:8480", config.getAppServerBaseUrl());
        assertEquals(AppConfig.ServiceDiscoveryType.none, config.getServiceDiscoveryType());
        assertEquals(AppConfig.UserSignInType.token, config.userSignInType);
        assertEquals(8480, config.tokenGeneratorPort);
        assertEquals("default", config.bootSequenceId);
        assertTrue(activity.findViewById(R.id.rootLayout) instanceof RelativeLayout);
        waitFor(() -> "SignInContentViewToken".equals(screen()));
        final List<String> ran = new ArrayList<>();
        for (Iterator<BootComponentDiagnostic> it = BootComponentDiagnostic.getExecutedBootComponents(); it.hasNext(); ) {
            final BootComponentDiagnostic component = it.next();
            ran.add(component.getName() + " " + component.getStatus());
        }
        assertEquals(Arrays.asList("LogoBootComponent OK", "NetworkConnectivityComponent OK", "CsdsComponent OK",
                "ClientAppBootComponent OK", "VersionCheckBootComponent OK", "ServerTimeSyncBootComponent OK"),
                ran.subList(ran.size() - 6, ran.size()));

        // a household id, then OK: the token generator answers, the DRM agent refuses the activation
        press(KeyEvent.KEYCODE_4);
        press(KeyEvent.KEYCODE_2);
        press(KeyEvent.KEYCODE_ENTER);
        final String refused = activity.getResources().getStringArray(R.array.DIC_ERROR_ACTIVATION_FAILED)[1];
        waitFor(() -> texts().contains(refused));
        assertTrue(texts().toUpperCase().contains(activity.getString(R.string.DIC_RETRY).toUpperCase()));
        assertTrue(texts().toUpperCase().contains(activity.getString(R.string.DIC_EXIT).toUpperCase()));
        assertEquals("SignInContentViewToken", screen());
    }

    @Test
    public void aComponentThatFailsStopsTheBootWithItsError() throws Exception {
        server.stop();
        server = null;
        start();
        // the version check can't reach its server: a high-severity error, shown without buttons
        final String error = activity.getResources().getStringArray(R.array.DIC_ERROR_UNABLE_TO_VERIFY_APP_VERSION)[1];
        waitFor(() -> texts().contains(error));
        assertFalse(texts().toUpperCase().contains(activity.getString(R.string.DIC_RETRY).toUpperCase()));
        assertEquals("LogoContentView", screen());
    }

    @Test
    public void behindSignInCtapInitReachesTheHubWhereAKeyReachesTheScreenTheServerNames() throws Exception {
        start();
        waitFor(() -> "SignInContentViewToken".equals(screen()));
        // the test begins behind the sign-in: it runs the last boot component itself
        final List<String> results = new ArrayList<>();
        new CtapInitBootComponent().runAsync(new IBootComponentListener() {
            @Override
            public void onBootComponentComplete(IBootComponent component) {
                results.add("complete");
            }

            @Override
            public void onBootComponentFailed(IBootComponent component, Exception e) {
                results.add("failed " + e);
            }
        });
        waitFor(() -> "MainHubContentView".equals(screen()) && texts().contains("On now|"));
        assertEquals(Collections.singletonList("complete"), results);
        // the hub's menu and its first menu's row, from the stand-in's data
        assertTrue(texts(), texts().contains("TV|") && texts().contains("Movies & Series|") && texts().contains("Settings|"));

        // down to the first programme on air, OK: its validate link names KActionMenu
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "ActionMenuContentView".equals(screen()) && texts().contains("Next on Sting News|"));
        assertTrue(texts(), texts().contains("Watch|"));
    }

    /** Behind the sign-in (the test runs the last boot component itself), OK on the first programme on air, then Watch. */
    private PlaybackManager watchTheFirstChannel() throws Exception {
        start();
        waitFor(() -> "SignInContentViewToken".equals(screen()));
        new CtapInitBootComponent().runAsync(new IBootComponentListener() {
            @Override
            public void onBootComponentComplete(IBootComponent component) {
            }

            @Override
            public void onBootComponentFailed(IBootComponent component, Exception e) {
            }
        });
        waitFor(() -> "MainHubContentView".equals(screen()) && texts().contains("On now|"));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "ActionMenuContentView".equals(screen()) && texts().contains("Watch|"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        final PlaybackManager playback = PlaybackManager.getInstance();
        waitFor(() -> playback.getPlaybackState() == PlaybackState.State.PLAYING && playback.getUrl().endsWith("/stream/101"));
        return playback;
    }

    @Test
    public void watchPlaysTheChannelsSessionLiveAndChannelUpTunesAndPlaysTheNext() throws Exception {
        final PlaybackManager playback = watchTheFirstChannel();
        // live: the position is the live point, at the end of the time-shift window
        assertEquals(60 * 60000L, playback.getDuration());
        assertEquals(playback.getDuration(), playback.getPosition());
        assertEquals(System.currentTimeMillis(), playback.getLinearTime(true), 5000);

        press(KeyEvent.KEYCODE_CHANNEL_UP);
        waitFor(() -> playback.getPlaybackState() == PlaybackState.State.PLAYING && playback.getUrl().endsWith("/stream/102"));
    }

    @Test
    public void inTheTrickmodePauseHoldsThePictureASkipMovesItAndPlayResumes() throws Exception {
        // animations off, as a device's developer option does: the progress bar's, started with each
        // position the player reports, would make the looper's clock race under Robolectric
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        final PlaybackManager playback = watchTheFirstChannel();
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> "TrickmodeContentView".equals(screen()) && playback.getPlaybackState() == PlaybackState.State.PAUSED);
        final long paused = playback.getLinearTime(true);
        waitFor(() -> texts().contains("play|"));
        assertEquals(paused, playback.getLinearTime(true));

        // left on the progress bar: back 10 s
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor(() -> Math.abs(paused - 10000 - playback.getLinearTime(true)) < 1000);
        assertEquals(PlaybackState.State.PAUSED, playback.getPlaybackState());

        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> playback.getPlaybackState() == PlaybackState.State.PLAYING && texts().contains("pause|"));
        waitFor(() -> playback.getLinearTime(true) > paused);
    }
}
