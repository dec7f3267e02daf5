package com.cisco.sfp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the sfp view tests share: an activity to show a screen in, the main looper, the keys, what the views show. */
public final class ViewTests {

    private ViewTests() {
    }

    public static Activity activity() {
        // The activity is created, started and resumed, so its views can take focus and keys.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Inflates the layout into a 1920x1080 content view of the activity; the view of the layout with this id. */
    public static View inflate(Activity activity, int layout, int id) {
        RelativeLayout content = new RelativeLayout(activity);
        // A fixed 1920x1080 size, the same as the bitmap that draw uses.
        activity.setContentView(content, new ViewGroup.LayoutParams(1920, 1080));
        // Attached to content, so the layout's views are found from it.
        activity.getLayoutInflater().inflate(layout, content, true);
        return content.findViewById(id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the posted work and the animations. */
    public static void animate() {
        // Two seconds of looper time; an animation longer than that is left unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Draws the screen (the lists set their items' focus as they draw). */
    public static void draw(View screen) {
        screen.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)));
    }

    private static boolean dispatch(Activity activity, int keyCode) {
        // Only the down press decides the result; the up is sent so that each press is complete.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return handled;
    }

    /** Presses and releases the key, then idles; whether the press was handled. */
    public static boolean press(Activity activity, int keyCode) {
        boolean handled = dispatch(activity, keyCode);
        idle();
        return handled;
    }

    /** Presses and releases the key, then runs the animations; whether the press was handled. */
    public static boolean pressAndAnimate(Activity activity, int keyCode) {
        boolean handled = dispatch(activity, keyCode);
        animate();
        return handled;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views with this id under the view, in layout order, each once. */
    public static List<String> shown(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // A hidden or fully transparent view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        // With View.NO_ID, every text view without an id matches.
        if (view.getId() == id && view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty() && !texts.contains(text)) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The item of the list whose focused face shows. */
    public static View focused(View list) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View item = ((ViewGroup) list).getChildAt(i);
            // Each item needs a child with id focus, and only full alpha counts. Returns null when
            // no item shows it.
            if (item.findViewById(R.id.focus).getAlpha() == 1) {
                return item;
            }
        }
        return null;
    }

    /** An action that adds its name to the names when it runs. */
    public static Action recording(final List<String> names, final String name) {
        return new Action() {
            @Override
            public boolean execute(ActionInput input, ActionProvider src) {
                names.add(name);
                // Returning true means the press counts as handled.
                return true;
            }
        };
    }

    /** The action a server's link reads into: it does nothing here. */
    public static class Link implements Action {
        @Override
        public boolean execute(ActionInput input, ActionProvider provider) {
            return true;
        }
    }
}
