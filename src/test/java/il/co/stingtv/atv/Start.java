package il.co.stingtv.atv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.transitions.TransitionManager;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program in its host, as Android starts it, against the app server stand-in, then presses
 * the given keys: mvn -B test -Dtest=Start -Dkeys=DPAD_DOWN,DPAD_CENTER,BACK (key names as in KeyEvent's
 * KEYCODE_ names). After the boot and after each key it prints the screen's name and writes a picture of
 * the window to target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        final AppServer server = AppServer.start();
        try {
            // a TV: keys, no touch
            new Instrumentation().setInTouchMode(false);
            // the host's part: the data directory has a TV's free space, 4 GB of 8 (Robolectric's StatFs reports
            // 0 bytes for a path that nobody registered, and the app would show every error as a full disk)
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 1048576, 1048576);
            // setup() takes the activity through create, start, resume and making it visible.
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // the boot: until its first screen after the logo (at most a minute), then a moment to settle
            final long end = System.currentTimeMillis() + 60000;
            // screen() is "" before any content view exists. The loop ends at the first other
            // screen, or after 60 s without failing.
            while (("LogoContentView".equals(screen()) || screen().isEmpty()) && System.currentTimeMillis() < end) {
                run(100);
            }
            run(2000);
            show(activity, 0, "boot");
            int step = 0;
            // With no "keys" property, split gives one empty name, which the check below skips.
            for (String key : System.getProperty("keys", "").split(",")) {
                if (!key.trim().isEmpty()) {
                    // keyCodeFromString gives KEYCODE_UNKNOWN for a name it does not know, and
                    // that code is still sent.
                    final int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
                    // A down followed by an up, as a real press delivers them.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    run(3000);
                    // The step counts only keys that were sent, so start-N.png follows key order;
                    // the boot picture is 0.
                    show(activity, ++step, key.trim());
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, with real time passing for the worker threads. */
    private static void run(long millis) throws InterruptedException {
        final long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Moves looper time 50 ms and sleeps 50 ms of real time, so both stay about in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static String screen() {
        final IClientContentView view = TransitionManager.getSharedInstance().getCurrentContentView();
        return view == null ? "" : view.getClass().getSimpleName();
    }

    /** Prints the names of the screens shown (the current one, then what overlays it) and writes the window's picture. */
    private static void show(MainActivity activity, int step, String key) throws Exception {
        final View window = activity.getWindow().getDecorView();
        // At mdpi 1 dp is 1 px, so 1280×720 px matches the w1280dp-h720dp qualifiers.
        window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1280, 720);
        final Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target folder.
        final File file = new File("target/start-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final ViewGroup frames = TransitionManager.getSharedInstance().getFramesLayout();
        final StringBuilder names = new StringBuilder();
        // Children are visited in order, so the current screen comes first and what overlays it
        // follows; other views are skipped.
        for (int i = 0; i < frames.getChildCount(); i++) {
            if (frames.getChildAt(i) instanceof IClientContentView) {
                final IClientContentView view = (IClientContentView) frames.getChildAt(i);
                // The controller's screen type target is preferred, with the class name used when
                // there is no controller or no type.
                names.append(names.length() == 0 ? "" : " + ").append(view.getController() != null && view.getController().getScreenType() != null
                        ? view.getController().getScreenType().getTarget() : view.getClass().getSimpleName());
            }
        }
        System.out.println("START " + step + " (" + key + "): " + names + ", " + file);
    }
}
