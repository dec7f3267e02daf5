/*
 * Robolectric tests that inflate the kv2 action menu layout into a fresh 1920x1080 activity, give
 * the menu a model of items and resume it. They then check what its views show and how D-pad
 * presses move the focus and run the VALIDATE actions, reading the screen through the ViewTests
 * helpers (shown texts, the focused item of a list). The first test builds a live asset with a
 * summary, a row of action labels and a row of related assets. The second builds a PIN pad whose
 * key actions update a shared string builder and the pad's masked PIN, then notify the model so
 * the menu redraws.
 */
package com.cisco.sfp.actionmenu.kv2;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.focused;
import static com.cisco.sfp.ViewTests.idle;
import static com.cisco.sfp.ViewTests.inflate;
import static com.cisco.sfp.ViewTests.press;
import static com.cisco.sfp.ViewTests.recording;
import static com.cisco.sfp.ViewTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2CharAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2PinCodeItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.actionmenu.model.api.item.Item;
import com.cisco.sfp.actionmenu.model.impl.ModelImpl;
import com.cisco.sfp.actionmenu.model.impl.asset.LiveAssetEpisodeImpl;
import com.cisco.sfp.actionmenu.model.impl.asset.LiveAssetImpl;
import com.cisco.sfp.actionmenu.model.impl.asset.RecordAssetImpl;
import com.cisco.sfp.actionmenu.model.impl.asset.SelectableLabelAssetImpl;
import com.cisco.sfp.actionmenu.model.impl.item.SelectableLabelsItemImpl;
import com.cisco.sfp.actionmenu.model.impl.item.SixteenByNineItemImpl;
import com.cisco.sfp.actionmenu.model.impl.item.SummaryItemImpl;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The action menu (kv2, the local settings screen): the asset's metadata, its rows of actions and related assets, the PIN pad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2ActionMenuViewGroupTest {

    private Activity activity;
    private Kv2ActionMenuViewGroup menu;
    /**
     * Names of the action labels whose VALIDATE action ran, in order, as added by the recording
     * helper.
     */
    private final List<String> validated = new ArrayList<>();

    @Before
    public void setUp() {
        activity = activity();
        // Runs before each test, so every test starts with a new activity and a menu with no
        // model.
        menu = (Kv2ActionMenuViewGroup) inflate(activity, R.layout.kv2_layout_actionmenu, R.id.action_menu);
    }

    private View find(int id) {
        return menu.findViewById(id);
    }

    @Test
    public void showsTheAssetsMetadataAndActionsAndMovesBetweenThem() {
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.JANUARY, 1, 20, 0);
        LiveAssetImpl asset = new LiveAssetImpl();
        asset.setTitle("The News");
        asset.setChannelName("Channel One");
        asset.setStart(start.getTime());
        // The asset's duration is in seconds: 30*60 from a 20:00 start is shown as "20:00 -
        // 20:30".
        asset.setDuration(30 * 60);
        asset.setRecording(true);

        SummaryItemImpl summary = new SummaryItemImpl();
        summary.setText("Summary");
        summary.setSynopsis("What happened today.");
        summary.setGenre("News");
        summary.setYearOfProduction(2020);
        // The summary's duration is in milliseconds: 30*60000 is shown as "30min" on the first
        // info line.
        summary.setDuration(30 * 60000);
        summary.setVideoFormat("HD");
        summary.setAudioFormat("Stereo");
        summary.setLanguages(new String[]{"English", "French"});
        summary.setDirectors(new String[]{"Jane Doe"});

        SelectableLabelsItemImpl actions = new SelectableLabelsItemImpl();
        actions.setText("Actions");
        for (String name : new String[]{"Play", "Record"}) {
            SelectableLabelAssetImpl label = new SelectableLabelAssetImpl();
            label.setText(name);
            // Each label's VALIDATE action adds the label's text to validated when it runs.
            label.actions.put(ActionInput.VALIDATE, recording(validated, name));
            actions.data.add(label);
        }

        SixteenByNineItemImpl related = new SixteenByNineItemImpl();
        related.setText("More");
        LiveAssetEpisodeImpl episode = new LiveAssetEpisodeImpl();
        episode.setTitle("Pilot");
        episode.setSeason(1);
        episode.setEpisode(2);
        episode.setStart(start.getTime());
        episode.setDuration(60 * 60);
        related.data.add(episode);
        RecordAssetImpl recording = new RecordAssetImpl();
        recording.setTitle("Last Night");
        recording.setRecordedDate(start.getTime());
        recording.setLocked(true);
        related.data.add(recording);

        ModelImpl<Item> model = new ModelImpl<>();
        model.setAsset(asset);
        // The order of the items sets the indices used below: 0 is the actions row, 1 is the
        // related row, 2 is the summary.
        model.items.add(actions);
        model.items.add(related);
        model.items.add(summary);
        menu.init(model, false);
        // The menu shows its model only after init and onResume, and once the posted work has run
        // in idle.
        menu.onResume();
        idle();

        // the asset with its channel, time and recording mark; the info lines of its summary
        View assetAndInfo = find(R.id.assetAndInfo);
        assertEquals(Arrays.asList("The News"), shown(assetAndInfo, R.id.title));
        assertEquals(Arrays.asList("Channel One"), shown(assetAndInfo, R.id.channel));
        // Passing View.NO_ID collects the texts of the info views that have no id of their own.
        assertEquals("[\uE017, 20:00 - 20:30]", shown(find(R.id.info), View.NO_ID).toString());
        View metadata = find(R.id.metadata);
        assertEquals(Arrays.asList("News, 2020, 30min"), shown(metadata, R.id.infoLine01));
        assertEquals(Arrays.asList("HD, Stereo"), shown(metadata, R.id.infoLine02));
        assertEquals(Arrays.asList("Languages"), shown(metadata, R.id.infoLine03));
        assertEquals(Arrays.asList("English, French"), shown(metadata, R.id.infoLine04));
        assertEquals(Arrays.asList("Director"), shown(metadata, R.id.infoLine07));

        // the rows in the menu, the first one's actions shown, its first action focused
        assertEquals(Arrays.asList("Actions"), shown(focused(find(R.id.vertical_menu)), R.id.category));
        View rows = find(R.id.highlight_list);
        // Only the first two texts of the rows are checked: Play and Record, in the order of the
        // labels.
        assertEquals(Arrays.asList("Play", "Record"), shown(rows, R.id.line).subList(0, 2));
        assertEquals(Arrays.asList("Play"), shown(focused(rows.findViewById(R.id.assetList)), R.id.line));

        // DPAD_RIGHT moves the focus from Play to Record, and DPAD_CENTER runs Record's action,
        // which puts "Record" in validated.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(Arrays.asList("Record"), shown(focused(rows.findViewById(R.id.assetList)), R.id.line));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(Arrays.asList("Record"), validated);

        // another of the (circular) rows changes: the focus stays on the action; its own row changes: back on its first action
        recording.setLocked(false);
        // Index 1 is the related row, so the action row keeps its focus on Record.
        model.notifyItemRangeChanged(1, 1);
        idle();
        assertEquals(Arrays.asList("Record"), shown(focused(rows.findViewById(R.id.assetList)), R.id.line));
        ((SelectableLabelAssetImpl) actions.data.get(1)).setText("Stop recording");
        // Index 0 is the action row itself, so after the change its focus is back on Play.
        model.notifyItemRangeChanged(0, 1);
        idle();
        assertEquals(Arrays.asList("Play"), shown(focused(rows.findViewById(R.id.assetList)), R.id.line));

        // the rows are stacked upwards: up to the related assets, each with its title and time line
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(Arrays.asList("More"), shown(focused(find(R.id.vertical_menu)), R.id.category));
        // After UP, the first child of the rows is expected to be the sixteen-by-nine row of the
        // related assets.
        View row = ((ViewGroup) rows).getChildAt(0);
        assertTrue(row instanceof Kv2ActionMenuSixteenByNineItemView);
        // The episode's title line joins season 1, episode 2 and the title as "S1E 2Pilot".
        assertEquals(Arrays.asList("S1E 2Pilot", "Last Night"), shown(row, R.id.title).subList(0, 2));
        // The episode's duration is 60*60 seconds, so its time line from 20:00 reads "20:00 -
        // 21:00".
        assertEquals("[20:00 - 21:00]", shown(row.findViewById(R.id.metadata), View.NO_ID).subList(0, 1).toString());
    }

    /** A key of the PIN pad, as the app makes them. */
    private static Kv2CharAssetImpl key(String character, boolean special, boolean selectable, Action action) {
        // Uses the same character for the key's focused, unfocused and unselectable faces; only
        // the special and selectable flags and the action differ between keys.
        Kv2CharAssetImpl key = new Kv2CharAssetImpl();
        key.setCharacter(character);
        key.setCharacterUnfocus(character);
        key.setAlphaNumUnselectable(character);
        key.setSpecialChar(special);
        key.setSelectable(selectable);
        key.actions.put(ActionInput.VALIDATE, action);
        return key;
    }

    @Test
    public void pinPadCollectsDigits() {
        final StringBuilder entered = new StringBuilder();
        final Kv2UxModelImpl model = new Kv2UxModelImpl();
        final Kv2PinCodeItemImpl pad = new Kv2PinCodeItemImpl();
        pad.setLine("Enter your PIN");
        pad.setPin("----");
        // The clear key sits at index 0 and is not selectable at first, so the focus cannot move
        // onto it until a digit is entered.
        final Kv2CharAssetImpl clear = key("\uE00F", true, false, new Action() {
            @Override
            public boolean execute(ActionInput input, ActionProvider src) {
                // Removes the last entered digit, then rebuilds the masked PIN from what remains.
                entered.setLength(entered.length() - 1);
                // Masking pads the digits with dashes, turns each digit into a star and keeps 4
                // characters: "13" gives "13----", then "**----", then "**--".
                pad.setPin((entered + "----").replaceAll("[0-9]", "*").substring(0, 4));
                model.notifyItemRangeChanged(0, 1);
                return true;
            }
        });
        pad.assets.add(clear);
        for (int i = 1; i <= 10; i++) {
            final int index = i;
            // Taking i % 10 turns 10 into "0", so the keys read 1 to 9, then 0, at indices 1 to
            // 10.
            final String digit = Integer.toString(i % 10);
            pad.assets.add(key(digit, false, true, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider src) {
                    // the menu restarts on its model's change: it stays on the key pressed
                    pad.setDefaultIndex(index);
                    entered.append(digit);
                    pad.setPin((entered + "----").replaceAll("[0-9]", "*").substring(0, 4));
                    // Any entered digit makes the clear key selectable, so LEFT can then reach
                    // index 0.
                    clear.setSelectable(true);
                    pad.notifyChanged();
                    // Notifying the model restarts the menu; the default index set just above
                    // keeps the focus on the key pressed.
                    model.notifyItemRangeChanged(0, 1);
                    return true;
                }
            }));
        }
        // The focus starts on index 1, the "1" key, rather than on the clear key at index 0.
        pad.setDefaultIndex(1);
        model.items.add(pad);
        menu.init(model, false);
        menu.onResume();
        idle();

        // the prompt in place of the menu, the pad and the PIN, on the first digit
        assertEquals(Arrays.asList("Enter your PIN"), shown(find(R.id.message), R.id.line));
        View row = ((ViewGroup) find(R.id.highlight_list)).getChildAt(0);
        assertEquals(Arrays.asList("----"), shown(find(R.id.highlight_list), R.id.pin));
        assertEquals(Arrays.asList("1", "2", "3"), shown(row.findViewById(R.id.assetList), R.id.character).subList(0, 3));

        // nothing to clear yet: the clear key can't be reached
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        // CENTER on "1" enters 1, two RIGHT presses reach "3", and CENTER enters 3, which makes
        // "13".
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("13", entered.toString());
        assertEquals(Arrays.asList("**--"), shown(find(R.id.highlight_list), R.id.pin));

        // a digit entered, the clear key takes one back
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        // From "3" at index 3, three LEFT presses reach the clear key at index 0; a fourth has
        // nowhere to go and is not handled.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("1", entered.toString());
        // Clearing one digit of "13" leaves "1", so the mask is "*---".
        assertEquals(Arrays.asList("*---"), shown(find(R.id.highlight_list), R.id.pin));
    }
}
