package com.cisco.sfp.trickmode.kv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxModelImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kv3 trickmode: the program and the player's progress over the row of actions, following the model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Kv3TrickModeViewGroupTest {

    private Activity activity;
    private Kv3TrickModeViewGroup trickMode;
    private final List<String> validated = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content, new ViewGroup.LayoutParams(1920, 1080));
        activity.getLayoutInflater().inflate(R.layout.kv3_layout_trickmode, content, true);
        trickMode = (Kv3TrickModeViewGroup) content.findViewById(R.id.trickMode);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean press(int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
        return handled;
    }

    static List<String> shown(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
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
    private static View focused(View list) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View item = ((ViewGroup) list).getChildAt(i);
            if (item.findViewById(R.id.focus).getAlpha() == 1) {
                return item;
            }
        }
        return null;
    }

    /** An action of the trickmode row, as the app makes them. */
    public class LabelAsset extends Kv2UxAssetImpl implements Kv3ActionAsset {
        final String line;

        LabelAsset(final String line) {
            this.line = line;
            actions.put(ActionInput.VALIDATE, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider src) {
                    validated.add(line);
                    return true;
                }
            });
        }

        public String getLine() {
            return line;
        }

        @Override
        public TemplateList<Kv2UxItem> getItems() {
            return null;
        }
    }

    @Test
    public void showsTheProgramAndActionsAndFollowsTheModel() {
        Kv2UxItemImpl program = new Kv2UxItemImpl();
        program.setNumber("7");
        program.setTitle("The News");
        program.setProgressBar(new TimeShiftProgress(40, 0, 100));
        Kv2UxItemImpl actions = new Kv2UxItemImpl();
        actions.assets.add(new LabelAsset("Restart"));
        actions.assets.add(new LabelAsset("Record"));
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        model.items.add(program);
        model.items.add(actions);
        trickMode.init(model, false);
        trickMode.onResume();
        idle();

        // the program with its channel number, the player's progress focused; the actions under them
        Kv3TrickModeVerticalList rows = (Kv3TrickModeVerticalList) trickMode.findViewById(R.id.highlight_list);
        View header = rows.getChildWithPosition(0);
        View player = header.findViewById(R.id.progressBar);
        assertEquals(Arrays.asList("7"), shown(header.findViewById(R.id.assetAndInfo), R.id.number));
        assertEquals(Arrays.asList("The News"), shown(header.findViewById(R.id.assetAndInfo), R.id.title));
        assertEquals(1f, player.findViewById(R.id.focus).getAlpha(), 0f);
        assertEquals(100f, ((TimeShiftProgressBar) player.findViewById(R.id.focus).findViewById(R.id.progressBar)).getProgressEnd(), 0f);
        View actionList = rows.getChildWithPosition(1).findViewById(R.id.assetList);
        assertEquals(Arrays.asList("Restart", "Record"), shown(actionList, R.id.line));

        // down to the actions: the player loses the focus; the second action run
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(0f, player.findViewById(R.id.focus).getAlpha(), 0f);
        assertEquals(Arrays.asList("Restart"), shown(focused(actionList), R.id.line));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(Arrays.asList("Record"), validated);

        // the next program in the model: the header follows
        program.setTitle("Weather");
        model.notifyItemRangeChanged(0, 1);
        idle();
        assertEquals(Arrays.asList("Weather"), shown(rows.getChildWithPosition(0).findViewById(R.id.assetAndInfo), R.id.title));
    }
}
