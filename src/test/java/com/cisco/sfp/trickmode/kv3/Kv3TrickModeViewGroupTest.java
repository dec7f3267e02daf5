/*
 * Robolectric test of Kv3TrickModeViewGroup, inflated from its layout before each test. The model
 * has two items: a program header with number, title and progress bar, then a row of LabelAsset
 * actions whose VALIDATE records their line into validated. After init, onResume and idle, rows
 * are read by model position from the vertical list. The focus moves from the player down to the
 * actions and one action runs. The title is then changed and the model is notified for position 0,
 * and the header is checked again.
 */
package com.cisco.sfp.trickmode.kv3;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.focused;
import static com.cisco.sfp.ViewTests.idle;
import static com.cisco.sfp.ViewTests.inflate;
import static com.cisco.sfp.ViewTests.press;
import static com.cisco.sfp.ViewTests.recording;
import static com.cisco.sfp.ViewTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxModelImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kv3 trickmode: the program and the player's progress over the row of actions, following the model. */
@RunWith(RobolectricTestRunner.class)
public class Kv3TrickModeViewGroupTest {

    private Activity activity;
    private Kv3TrickModeViewGroup trickMode;
    private final List<String> validated = new ArrayList<>();

    @Before
    public void setUp() {
        activity = activity();
        trickMode = (Kv3TrickModeViewGroup) inflate(activity, R.layout.kv3_layout_trickmode, R.id.trickMode);
    }

    /** An action of the trickmode row, as the app makes them. */
    public class LabelAsset extends Kv2UxAssetImpl implements Kv3ActionAsset {
        /**
         * The text shown under R.id.line and recorded when the action is validated.
         */
        final String line;

        /**
         * recording needs the enclosing test's validated list, which is why LabelAsset is an inner
         * class and not a static one.
         */
        LabelAsset(final String line) {
            this.line = line;
            actions.put(ActionInput.VALIDATE, recording(validated, line));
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
        // The test later reads 100 back as the bar's progress end.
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
        // Rows are read by model position: 0 is the program, 1 the actions.
        View header = rows.getChildWithPosition(0);
        View player = header.findViewById(R.id.progressBar);
        assertEquals(Arrays.asList("7"), shown(header.findViewById(R.id.assetAndInfo), R.id.number));
        assertEquals(Arrays.asList("The News"), shown(header.findViewById(R.id.assetAndInfo), R.id.title));
        // Alpha 1 on the player's focus face shows it holds the focus at start; a delta of 0
        // requires exact values.
        assertEquals(1f, player.findViewById(R.id.focus).getAlpha(), 0f);
        assertEquals(100f, ((TimeShiftProgressBar) player.findViewById(R.id.focus).findViewById(R.id.progressBar)).getProgressEnd(), 0f);
        View actionList = rows.getChildWithPosition(1).findViewById(R.id.assetList);
        assertEquals(Arrays.asList("Restart", "Record"), shown(actionList, R.id.line));

        // down to the actions: the player loses the focus; the second action run
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // After Down the player's focus face is at alpha 0.
        assertEquals(0f, player.findViewById(R.id.focus).getAlpha(), 0f);
        assertEquals(Arrays.asList("Restart"), shown(focused(actionList), R.id.line));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Restart is focused first; Right and Center run Record only.
        assertEquals(Arrays.asList("Record"), validated);

        // the next program in the model: the header follows
        program.setTitle("Weather");
        model.notifyItemRangeChanged(0, 1);
        idle();
        // Only the title changed, and the notified range covers position 0 alone. The row is
        // fetched from the list again before its title is read.
        assertEquals(Arrays.asList("Weather"), shown(rows.getChildWithPosition(0).findViewById(R.id.assetAndInfo), R.id.title));
    }
}
