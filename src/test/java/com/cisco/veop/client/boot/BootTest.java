package com.cisco.veop.client.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Instrumentation;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientApplication;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.controllers.ux.TrickmodeController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.views.message.MessageContentView;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.errorhandling.ParentalControlManager;

import appserver.AppServer;
import dmp.DmpServer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import il.co.stingtv.atv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
                {"com.cisco.veop.client.transitions.NotificationUtils", "mNotification"},
                {"com.cisco.veop.client.utils.PlaybackUtils", "mCurrentPlaybackEvent"}}) {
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
        // a TV: keys, no touch, and a data directory with free space (Robolectric's StatFs reports 0 bytes for a
        // path that nobody registered, and the app would show every error as a full disk)
        new Instrumentation().setInTouchMode(false);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 1048576, 1048576);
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

        // the focused button takes OK: Retry runs the activation again, refused again, and the sign-in shows anew
        final Object signIn = TransitionManager.getSharedInstance().getCurrentContentView();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> TransitionManager.getSharedInstance().getCurrentContentView() != signIn && !texts().contains(refused));
        assertEquals("SignInContentViewToken", screen());
        // the error again; RIGHT to Exit, OK: the app leaves
        press(KeyEvent.KEYCODE_4);
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> texts().contains(refused));
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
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

    /** Starts the app and, behind the sign-in, runs the last boot component itself, as the refused activation would. */
    private List<String> behindTheSignIn() throws Exception {
        start();
        waitFor(() -> "SignInContentViewToken".equals(screen()));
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
        return results;
    }

    @Test
    public void behindSignInCtapInitReachesTheHubWhereAKeyReachesTheScreenTheServerNames() throws Exception {
        assertEquals(Collections.singletonList("complete"), behindTheSignIn());
        // the hub's menu and its first menu's row, from the stand-in's data
        assertTrue(texts(), texts().contains("TV|") && texts().contains("Movies & Series|") && texts().contains("Settings|"));

        // a channel that doesn't exist: the server's error shows its own text, and its OK follows its link to the hub
        final Object hub = TransitionManager.getSharedInstance().getCurrentContentView();
        press(KeyEvent.KEYCODE_9);
        waitFor(() -> texts().contains("Not found|/ctap/channel?channel=9"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> TransitionManager.getSharedInstance().getCurrentContentView() != hub && "MainHubContentView".equals(screen())
                && texts().contains("On now|") && !texts().contains("Not found|"));

        // down to the first programme on air, OK: its validate link names KActionMenu
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "ActionMenuContentView".equals(screen()) && texts().contains("Next on Sting News|"));
        assertTrue(texts(), texts().contains("Watch|"));

        // Watch: the timeline's Now and Next are the programme on air and the one after it, as the action menu shows them
        final Matcher menu = Pattern.compile("Sting News\\|1\\|([^|]+\\|[^|]+\\|).*Next on Sting News\\|([^|]+\\|[^|]+\\|)").matcher(texts());
        assertTrue(texts(), menu.find());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "TimelineContentView".equals(screen()) && texts().contains("Now|"));
        assertTrue(texts(), texts().matches("(?s).*Now\\|.*Next\\|.*\\|" + Pattern.quote(menu.group(1)) + ".*\\|" + Pattern.quote(menu.group(2)) + ".*"));
    }

    @Test
    public void aScreenAnsweredWithAnErrorStatusAndNoBodyShowsTheServicesError() throws Exception {
        behindTheSignIn();
        // in the app server's place, a server that answers each request 503, without a body
        server.stop();
        server = null;
        final HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", AppServer.PORT), 0);
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        busy.start();
        try {
            // OK on the first programme on air asks for its action menu: the error for an HTTP status shows
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            press(KeyEvent.KEYCODE_DPAD_CENTER);
            final String error = activity.getResources().getStringArray(R.array.DIC_ERROR_NETWORK_HTTP)[1];
            waitFor(() -> texts().contains(error));
        } finally {
            busy.stop(0);
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndItsPackageRefusedByTheAppsVerification() throws Exception {
        // the stand-in's data with a version above the manifest's
        final ObjectMapper mapper = new ObjectMapper();
        final ObjectNode data = (ObjectNode) mapper.readTree(new File("stubs/appserver/data.json"));
        final int installed = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("il.co.stingtv.atv", 0).versionCode;
        data.with("latestVersion").put("versionCode", installed + 1);
        final File newer = new File("target/data-newer-version.json");
        mapper.writeValue(newer, data);
        server.stop();
        server = AppServer.start(newer);
        start();
        // the package (the build's resource apk) is downloaded; it is not signed as the app: the update stops on its error
        final String refused = activity.getResources().getStringArray(R.array.DIC_ERROR_PACKAGE_UPDATE_DWN_VERIFY)[1];
        waitFor(() -> texts().contains(refused));
        assertTrue(Arrays.equals(Files.readAllBytes(new File("target/resources.ap_").toPath()),
                Files.readAllBytes(new File(activity.getFilesDir(), "dl.apk").toPath())));
        assertTrue(texts().toUpperCase().contains(activity.getString(R.string.DIC_RETRY).toUpperCase()));
        assertTrue(texts().toUpperCase().contains(activity.getString(R.string.DIC_CANCEL).toUpperCase()));
        assertEquals("LogoContentView", screen());
    }

    /** Presses the keys one after the other, each handled before the next. */
    private void keys(int... keyCodes) {
        for (int keyCode : keyCodes) {
            press(keyCode);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keysTypedOnTheSearchKeyboardSearchTheServerWhoseSuggestionOpensItsActionMenu() throws Exception {
        behindTheSignIn();
        // the hub's Search menu, its Search tile: the keyboard is drawn, focused on A, and nothing is suggested yet
        keys(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> texts().contains("Movies|"));
        keys(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> !texts().contains("Movies|"));
        keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "SearchContentView".equals(screen()) && texts().contains("|0|1|2|") && texts().contains("|A|B|C|"));
        assertFalse(texts(), texts().contains("No result|"));

        // 0 finds nothing; the keyboard's erase key takes it back
        keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("0_|") && texts().contains("No result|"));
        keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !texts().contains("0_|") && !texts().contains("No result|"));

        // H, then A: each keyword goes to the server, whose titles holding it are suggested
        keys(KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < 7; i++) {
            keys(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        keys(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("H_|") && texts().contains("The Harbour|") && texts().contains("Northern Lights|"));
        for (int i = 0; i < 7; i++) {
            keys(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        keys(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("HA_|") && !texts().contains("Northern Lights|"));
        assertTrue(texts(), texts().contains("The Harbour|"));

        // down to the suggestion, OK: its action menu
        keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "ActionMenuContentView".equals(screen()) && texts().contains("The Harbour|") && texts().contains("Play|"));
    }

    @Test
    public void theSettingsRowsShowTheServersValuesTheParentalRowChangesTheThresholdThroughThePinAndTheTermsRowShowsTheTerms() throws Exception {
        behindTheSignIn();
        // the hub's Settings menu: the parental row's option, the disk quota's figures, the free text, the terms' description
        keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> texts().contains("Parental control|12|"));
        assertTrue(texts(), texts().contains("Sting TV stand-in server|") && texts().contains("Recordings|36% used, 18 of 50 hours|Network recordings|")
                && texts().contains("Terms and conditions|Version 2.1|"));

        // OK on the parental row: the thresholds; the third, 16, asks for the PIN; a wrong one is refused, the right one sets it
        keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("The parental control threshold is 12. Choose a new threshold:"));
        keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("Enter the PIN to set the parental control threshold to 16"));
        keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        waitFor(() -> texts().contains("Wrong PIN, please try again"));
        keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4);
        waitFor(() -> texts().contains("The parental control threshold is now 16"));
        assertEquals(16, LocalTvInputManager.getSharedInstance().getParentalControlThreshold());
        // back on the hub, the Settings show the new threshold
        keys(KeyEvent.KEYCODE_BACK);
        waitFor(() -> "MainHubContentView".equals(screen()) && texts().contains("On now|"));
        keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> texts().contains("Parental control|16|"));

        // along the row to the terms, OK: their text over the hub, until OK
        keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> texts().contains("Programmes and films may not be copied"));
        keys(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !texts().contains("Programmes and films may not be copied"));
    }

    @Test
    public void withTheEmergencyAlertsOnTheDmpsAlertShowsOverTheScreenUntilOk() throws Exception {
        labSettingOn(R.string.pref_name_app_enable_emergency_alert_system);
        final DmpServer dmp = DmpServer.start();
        try {
            start();
            // the data file's first alert, without expiry, comes 10 s after the sign-in to the DMP
            waitFor(() -> texts().contains("EMERGENCY ALERT|"));
            assertTrue(texts(), texts().contains("Severe weather warning: strong winds"));
            press(KeyEvent.KEYCODE_ENTER);
            waitFor(() -> !texts().contains("EMERGENCY ALERT|"));
        } finally {
            dmp.stop();
        }
    }

    /** Behind the sign-in (the test runs the last boot component itself), OK on the first programme on air, then Watch. */
    private PlaybackManager watchTheFirstChannel() throws Exception {
        behindTheSignIn();
        return watch();
    }

    /** From the hub, OK on the first programme on air, then Watch. */
    private PlaybackManager watch() throws Exception {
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
    public void inTheTrickmodePauseHoldsThePictureASkipMovesItAndPlayResumesUntilItTimesOut() throws Exception {
        // animations off, as a device's developer option does: the progress bar's, started with each
        // position the player reports, would make the looper's clock race under Robolectric
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        final PlaybackManager playback = watchTheFirstChannel();
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> "TrickmodeContentView".equals(screen()) && playback.getPlaybackState() == PlaybackState.State.PAUSED);
        final long paused = playback.getLinearTime(true);
        waitFor(() -> texts().contains("play|"));
        assertEquals(paused, playback.getLinearTime(true));
        // the bar over the video, laid out in the window, between the position within the programme and its duration
        final DmEvent programme = PlaybackUtils.getCurrentPlaybackEventExtension();
        final long position = paused - programme.getStartTime();
        assertTrue(texts(), texts().contains(String.format("|%02d:%02d|%02d:00|", position / 60000, position / 1000 % 60, programme.getDuration() / 60000)));
        assertTrue(barShown(TransitionManager.getSharedInstance().getCurrentContentView()));

        // left on the progress bar: back 10 s
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor(() -> Math.abs(paused - 10000 - playback.getLinearTime(true)) < 1000);
        assertEquals(PlaybackState.State.PAUSED, playback.getPlaybackState());

        // down to the row of actions: the bar stays in the window
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(barShown(TransitionManager.getSharedInstance().getCurrentContentView()));

        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> playback.getPlaybackState() == PlaybackState.State.PLAYING && texts().contains("pause|"));
        final long resumed = playback.getLinearTime(true);
        waitFor(() -> playback.getLinearTime(true) > resumed && "TrickmodeContentView".equals(screen()));

        // playing, the trickmode times out 5 s after the last key, back to the playback, and stops following it
        waitFor(() -> !"TrickmodeContentView".equals(screen()) && playback.getPlaybackState() == PlaybackState.State.PLAYING);
        waitFor(() -> playback.getLinearTime(true) > paused);
        final Field listeners = PlaybackManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        waitFor(() -> ((List<?>) listeners.get(playback)).stream().noneMatch(listener -> listener.getClass().getEnclosingClass() == TrickmodeController.class));
    }

    /** Whether the view holds a progress bar laid out with a size inside the window. */
    private static boolean barShown(Object view) {
        if (view instanceof TimeShiftProgressBar) {
            return ((View) view).getGlobalVisibleRect(new Rect()) && ((View) view).getHeight() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (barShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The playback's blanking or muting (PlaybackManager's state, which the player follows). */
    private static boolean playbackState(String field) throws Exception {
        final Field state = PlaybackManager.class.getDeclaredField(field);
        state.setAccessible(true);
        return state.getBoolean(PlaybackManager.getInstance());
    }

    @Test
    public void aProgrammeAboveTheThresholdIsBlankedUnderThePinScreenUntilTheRightPinAndOneUnderItPlays() throws Exception {
        // the stand-in's data with Sting Cinema's "The Long Night" (rated 16, the threshold 12) on air all day
        final ObjectMapper mapper = new ObjectMapper();
        final ObjectNode data = (ObjectNode) mapper.readTree(new File("stubs/appserver/data.json"));
        ((ObjectNode) data.get("channels").get(3).get("programmes").get(0)).put("minutes", 24 * 60);
        final File longNight = new File("target/data-long-night.json");
        mapper.writeValue(longNight, data);
        server.stop();
        server = AppServer.start(longNight);
        behindTheSignIn();
        final PlaybackManager playback = PlaybackManager.getInstance();
        final ParentalControlManager parental = ParentalControlManager.getInstance();
        final ViewGroup frames = TransitionManager.getSharedInstance().getFramesLayout();
        final Callable<View> pinScreen = () -> {
            for (int i = 0; i < frames.getChildCount(); i++) {
                if (frames.getChildAt(i) instanceof MessageContentView) {
                    return frames.getChildAt(i);
                }
            }
            return null;
        };

        // 4 tunes Sting Cinema: it plays blanked and muted under the PIN screen, and still once parental control
        // checks the programme on air in the schedule of the channel played, which brings the PIN screen again (the
        // timeline, whose appearing ends after the first one showed, took the keys from it)
        press(KeyEvent.KEYCODE_4);
        waitFor(() -> texts().contains("Enter the PIN to watch this programme") && playback.getUrl().endsWith("/stream/104"));
        final View first = pinScreen.call();
        waitFor(() -> pinScreen.call() != first && frames.getFocusedChild() == pinScreen.call());
        assertEquals("The Long Night", parental.getCachedEvent().getTitle());
        assertTrue(parental.shouldBlank() && playbackState("videoBlanked") && playbackState("muted"));

        keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        waitFor(() -> texts().contains("Wrong PIN, please try again"));
        assertTrue(parental.shouldBlank());
        keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4);
        waitFor(() -> !parental.shouldBlank() && !playbackState("videoBlanked") && !playbackState("muted") && !texts().contains("PIN")
                && playback.getPlaybackState() == PlaybackState.State.PLAYING);

        // 1 tunes Sting News, whose programme on air is not rated: it plays, no PIN asked
        press(KeyEvent.KEYCODE_1);
        waitFor(() -> playback.getUrl().endsWith("/stream/101") && parental.getCachedEvent() != null && parental.getCachedEvent().channelNumber == 1);
        assertFalse(parental.shouldBlank() || playbackState("videoBlanked") || texts().contains("PIN"));
    }

    /** The lab setting on, as the settings screen stores it, and read again as the program starts. */
    private static void labSettingOn(int name) {
        final ClientApplication application = (ClientApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean(application.getString(name), true).commit();
        AppConfig.initAppConfig(application);
    }

    /** Sends a request to the milestones service from another thread, while the main looper runs: its status and answer. */
    private static String milestones(String method, String params) throws Exception {
        final FutureTask<String> request = new FutureTask<>(() -> {
            final HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:5050/").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(("{\"method\": \"" + method + "\", \"params\": " + params + "}").getBytes(StandardCharsets.UTF_8));
            final int status = connection.getResponseCode();
            return status + " " + new String((status == 200 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        });
        new Thread(request).start();
        waitFor(request::isDone);
        return request.get();
    }

    @Test
    public void withTheMilestonesOnTheScreenDescribesItselfAndCommandsMuteSubtitlesAndPlayingAChannel() throws Exception {
        labSettingOn(R.string.pref_name_milestones_enabled);
        behindTheSignIn();
        // the hub's state, then its menu
        final String hub = milestones("getMilestones", "[]");
        assertTrue(hub, hub.startsWith("200 [{\"name\":\"main_hub\",\"screen\":\"main_hub\",\"action_type\":\"state\""));
        assertTrue(hub, hub.contains("\"assets_menu_list\":[\"TV\",\"Movies & Series\",\"Search\",\"Settings\"]"));

        final PlaybackManager playback = watch();
        assertEquals("200 {\"commandHandled\":true}", milestones("sendCommand", "[\"muteAudio\", \"\", \"\"]"));
        assertTrue(playbackState("muted"));
        // closed-caption channel 1: the stream's first subtitles
        assertEquals("200 {\"commandHandled\":true}", milestones("sendCommand", "[\"closedCaptions\", \"true\", \"\"]"));
        assertTrue(playback.isSubtitlesEnabled());
        // the channel list has arrived with the channel: another channel of it plays by its id
        assertEquals("200 {\"commandHandled\":true}", milestones("sendCommand", "[\"playChannelId\", \"103\", \"\"]"));
        waitFor(() -> playback.getPlaybackState() == PlaybackState.State.PLAYING && playback.getUrl().endsWith("/stream/103"));
    }

    @Test
    public void aMilestonesRequestWithTooFewParamsAnswersItsErrorAndTheServiceGoesOn() throws Exception {
        labSettingOn(R.string.pref_name_milestones_enabled);
        start();
        waitFor(() -> "SignInContentViewToken".equals(screen()));
        assertEquals("500 {\"error\":\"java.lang.IllegalArgumentException: expected 3 params: [muteAudio]\"}",
                milestones("sendCommand", "[\"muteAudio\"]"));
        // the boot components that ran, after the boot sequences' JSON
        final String boot = milestones("getBootComponents", "[]");
        assertTrue(boot, boot.matches("(?s)200 \\{\"BootSequenceId\":\"default\",\"BootSequences\":\\{.*\\}\\s*,\"ExecutedBootComponents\":\\{"
                + ".*\\{\"component\":\"ServerTimeSyncBootComponent\",\"status\":\"OK\".*"));
    }
}
