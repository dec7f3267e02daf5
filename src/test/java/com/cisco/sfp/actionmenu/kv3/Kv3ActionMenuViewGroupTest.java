/*
 * Drives a Kv3ActionMenuViewGroup, inflated from its layout under Robolectric, with D-pad keys and
 * checks the rows, labels and focus it shows. Both tests build a Kv2UxModelImpl from an asset and
 * rows of labelled actions, then call init, onResume and idle before they read any view. Every
 * action appends its name to the shared validated list when it runs, so the order of that list
 * shows which actions the center key triggered. A model change is signalled with a notify call and
 * then idle, and the views are checked again afterwards.
 */
package com.cisco.sfp.actionmenu.kv3;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SixteenByNineAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.common.navigation.ActionInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kv3 action menu: the asset and its actions, the rows under them, an action's popup of sub-actions. */
@RunWith(RobolectricTestRunner.class)
public class Kv3ActionMenuViewGroupTest {

    private Activity activity;
    private Kv3ActionMenuViewGroup menu;
    /**
     * Names of the actions run so far, in run order. JUnit makes a new instance of the class for
     * each test, so each test starts with an empty list.
     */
    private final List<String> validated = new ArrayList<>();

    @Before
    public void setUp() {
        activity = activity();
        // The layout is inflated into the activity, and the menu is taken out of it by its id.
        menu = (Kv3ActionMenuViewGroup) inflate(activity, R.layout.kv3_layout_actionmenu, R.id.action_menu);
    }

    /**
     * Builds one action whose VALIDATE action records its line into validated. The tests later
     * compare that list against the lines they pressed.
     */
    private Kv2SelectableLabelAssetImpl label(String line) {
        Kv2SelectableLabelAssetImpl label = new Kv2SelectableLabelAssetImpl();
        label.setLine(line);
        label.actions.put(ActionInput.VALIDATE, recording(validated, line));
        return label;
    }

    /** A sub-action of a popup, as the app makes them. */
    public class SubAction extends Kv2UxItemImpl {
        /**
         * The name is kept as the item's category, which getSubAction returns. Running the item
         * records the same name.
         */
        SubAction(String name) {
            category = name;
            actions.put(ActionInput.VALIDATE, recording(validated, name));
        }

        public String getSubAction() {
            return category;
        }
    }

    /** An action with a popup of sub-actions, as the app makes them. */
    public static class PopupAction extends Kv2SelectableLabelAssetImpl implements Kv3ActionAsset {
        /**
         * getItems hands out this list. In the first test, pressing center on such an asset opens
         * a popup that lists these items in the order they were added.
         */
        final TemplateList.TemplateListImpl<Kv2UxItem> subActions = new TemplateList.TemplateListImpl<>();

        @Override
        public TemplateList<Kv2UxItem> getItems() {
            return subActions;
        }
    }

    @Test
    public void showsTheAssetAndItsRowsAndOpensAnActionsPopup() {
        // The asset fills the header's title and channel. The first row, actions, shows up inside
        // the header, and the second row, languages, is the list's next child.
        Kv2SixteenByNineAssetImpl asset = new Kv2SixteenByNineAssetImpl();
        asset.setTitle("The News");
        asset.setChannel("Channel One");
        asset.setChannelNumber("1");
        Kv2SelectableLabelItemImpl actions = new Kv2SelectableLabelItemImpl();
        actions.assets.add(label("Play"));
        actions.assets.add(label("Record"));
        Kv2SelectableLabelItemImpl languages = new Kv2SelectableLabelItemImpl();
        languages.setCategory("Languages");
        PopupAction audio = new PopupAction();
        audio.setLine("Audio");
        audio.subActions.items.add(new SubAction("English"));
        audio.subActions.items.add(new SubAction("French"));
        languages.assets.add(audio);
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        model.setAsset(asset);
        model.items.add(actions);
        model.items.add(languages);
        // The menu reads the model only here. The rows are filled in after onResume and idle have
        // run.
        menu.init(model, false);
        menu.onResume();
        idle();

        // the asset and its info, its actions in it, the first one focused; the next row under it
        Kv3ActionMenuVerticalList rows = (Kv3ActionMenuVerticalList) menu.findViewById(R.id.highlight_list);
        View header = rows.getChildWithPosition(0);
        View info = header.findViewById(R.id.assetAndInfo);
        assertEquals(Arrays.asList("The News"), shown(info, R.id.title));
        assertEquals(Arrays.asList("Channel One"), shown(info, R.id.channel));
        // The first model row is drawn inside the header's metadata group rather than as a list
        // child of its own. That is why its actions are looked up under the header.
        View headerActions = info.findViewById(R.id.group_metadata).findViewById(R.id.assetList);
        assertEquals(Arrays.asList("Play", "Record"), shown(headerActions, R.id.line));
        assertEquals(Arrays.asList("Play"), shown(focused(headerActions), R.id.line));
        assertEquals(Arrays.asList("Languages"), shown(rows.getChildWithPosition(1), R.id.category));

        // the second action: run, it changes its label in the model, the menu follows
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(Arrays.asList("Record"), shown(focused(headerActions), R.id.line));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Only Record appears, because the focus moved off Play before center was pressed.
        assertEquals(Arrays.asList("Record"), validated);
        ((Kv2SelectableLabelAssetImpl) actions.assets.get(1)).setLine("Stop recording");
        // The notification covers only index 1, the label that was renamed, and it goes to the
        // row's own list rather than to the whole model.
        actions.notifyItemRangeChanged(1, 1);
        idle();
        assertEquals(Arrays.asList("Play", "Stop recording"), shown(headerActions, R.id.line));

        // down to the action with sub-actions: its popup opens on the first, over the dimmed menu
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down leaves the header for the Languages row, and the focus lands on its only asset,
        // Audio.
        assertEquals(Arrays.asList("Audio"), shown(focused(rows.getChildWithPosition(1).findViewById(R.id.assetList)), R.id.line));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Robolectric's shadow of the application keeps the most recently shown popup window. This
        // gives the test a handle to the popup without looking it up in the view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View subActions = popup.getContentView().findViewById(R.id.popup);
        assertEquals(Arrays.asList("English", "French"), shown(subActions, R.id.subAction));
        assertEquals(Arrays.asList("English"), shown(focused(subActions), R.id.subAction));

        // the second sub-action run; back closes the popup
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(Arrays.asList("French"), shown(focused(subActions), R.id.subAction));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // The list still holds Record from the earlier press, followed by French from the popup.
        assertEquals(Arrays.asList("Record", "French"), validated);
        assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
    }

    /** The menu follows its model's rows: a changed row starts again on its default action, a removed one leaves the focus on the row in its place. */
    @Test
    public void followsItsRowsAsTheModelChangesThem() {
        Kv2SelectableLabelItemImpl actions = new Kv2SelectableLabelItemImpl();
        actions.assets.add(label("Play"));
        actions.assets.add(label("Record"));
        Kv2SelectableLabelItemImpl more = new Kv2SelectableLabelItemImpl();
        more.setCategory("More");
        more.assets.add(label("Restart"));
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        // A bare asset is enough here. This test checks only the rows and the focus.
        model.setAsset(new Kv2SixteenByNineAssetImpl());
        model.items.add(actions);
        model.items.add(more);
        menu.init(model, false);
        menu.onResume();
        idle();

        // on the second action, its row changes: back on the row's first action
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        ((Kv2SelectableLabelAssetImpl) actions.assets.get(1)).setLine("Stop recording");
        // Here the whole first row is reported as changed through the model, not just one label.
        // The focus goes back from Record to Play, the row's first action.
        model.notifyItemRangeChanged(0, 1);
        idle();
        View headerActions = menu.findViewById(R.id.group_metadata).findViewById(R.id.assetList);
        assertEquals(Arrays.asList("Play"), shown(focused(headerActions), R.id.line));

        // the focused row removed: on the row now in its place
        model.items.remove(0);
        // After the removal, "More" is the model's only row, at index 0. Center therefore runs
        // Restart, and validated holds just that name because no action was run earlier in this
        // test.
        model.notifyItemRangeRemoved(0, 1);
        idle();
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(Arrays.asList("Restart"), validated);
    }
}
