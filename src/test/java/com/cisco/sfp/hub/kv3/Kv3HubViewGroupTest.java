/*
 * Robolectric tests of Kv3HubViewGroup. Each test starts from a new activity and the hub inflated
 * from kv3_layout_hub, builds a Kv2UxModelImpl, and runs init, onResume and idle before reading
 * any view. Then D-pad presses move the focus, and shown and focused read back the texts. Assets
 * get a VALIDATE action that appends their text to validated, so that list shows which assets ran
 * and in what order. A Search subclass of Kv3SearchModelManager puts the key row and the input
 * line into the model and turns the typed text into keyword rows. The clock test uses the
 * ClockView of the same layout and needs no model.
 */
package com.cisco.sfp.hub.kv3;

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
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.views.ClockView;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2SixteenByNineAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2TwoByThreeAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The kv3 hub: its menu, its rows of assets, the focus moving over them; the search keyboard in its rows. */
@RunWith(RobolectricTestRunner.class)
public class Kv3HubViewGroupTest {

    private Activity activity;
    private Kv3HubViewGroup hub;
    /**
     * Texts recorded by the assets' VALIDATE actions, in the order they ran. JUnit makes a new
     * test instance for each method, so each test starts with an empty list.
     */
    private final List<String> validated = new ArrayList<>();

    @Before
    public void setUp() {
        activity = activity();
        // The cast holds only while the view with id hub in kv3_layout_hub is a Kv3HubViewGroup.
        hub = (Kv3HubViewGroup) inflate(activity, R.layout.kv3_layout_hub, R.id.hub);
    }

    /** The row of the hub list at this position of the model. */
    private View row(int position) {
        // In the search tests, position 0 is the key row and 1 the input line; keyword rows or
        // model rows follow them.
        Kv3HubVerticalList rows = (Kv3HubVerticalList) hub.findViewById(R.id.hub_vlist);
        return rows.getChildWithPosition(position);
    }

    /**
     * The line is both the text shown under R.id.title and what validating the entry records. The
     * first test builds Home as selected and expects it focused once the hub is resumed.
     */
    private Kv2LabelAssetImpl label(String line, boolean selected) {
        Kv2LabelAssetImpl label = new Kv2LabelAssetImpl();
        label.setLine(line);
        label.setSelected(selected);
        label.actions.put(ActionInput.VALIDATE, recording(validated, line));
        return label;
    }

    /**
     * Title and channel are read back under R.id.title and R.id.channel; validating the asset
     * records its title.
     */
    private Kv2SixteenByNineAssetImpl live(String title, String channel) {
        Kv2SixteenByNineAssetImpl asset = new Kv2SixteenByNineAssetImpl();
        asset.setTitle(title);
        asset.setChannel(channel);
        asset.actions.put(ActionInput.VALIDATE, recording(validated, title));
        return asset;
    }

    /**
     * Like live but with a title only, which is also what validating it records.
     */
    private Kv2TwoByThreeAssetImpl poster(String title) {
        Kv2TwoByThreeAssetImpl asset = new Kv2TwoByThreeAssetImpl();
        asset.setTitle(title);
        asset.actions.put(ActionInput.VALIDATE, recording(validated, title));
        return asset;
    }

    /**
     * Two menu labels and two category rows of three and two assets. The keys go from the menu
     * into the rows and back, and validated ends up holding Sport and then Movies.
     */
    @Test
    public void showsTheMenuAndRowsAndMovesTheFocusOverThem() {
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        Kv2UxItemImpl menu = new Kv2UxItemImpl();
        menu.assets.add(label("Home", true));
        menu.assets.add(label("Movies", false));
        model.setMenu(menu);
        Kv2UxItemImpl onNow = new Kv2UxItemImpl();
        onNow.setCategory("On now");
        onNow.assets.add(live("News", "One"));
        onNow.assets.add(live("Sport", "Two"));
        onNow.assets.add(live("Weather", "Three"));
        model.items.add(onNow);
        Kv2UxItemImpl films = new Kv2UxItemImpl();
        films.setCategory("Films");
        films.assets.add(poster("Alien"));
        films.assets.add(poster("Brazil"));
        model.items.add(films);

        hub.init(model, false);
        hub.onResume();
        // Views are read only after idle, which comes after init and onResume; each hub test keeps
        // this order.
        idle();

        // the menu on its first entry, the rows with their titles and assets under it
        View menuList = hub.findViewById(R.id.categories).findViewById(R.id.assetList);
        assertEquals(Arrays.asList("Home", "Movies"), shown(menuList, R.id.title));
        assertEquals(Arrays.asList("Home"), shown(focused(menuList), R.id.title));
        // The row titles come from setCategory, in the order of model.items.
        assertEquals(Arrays.asList("On now", "Films"), shown(hub.findViewById(R.id.hub_vlist), R.id.category));
        assertEquals(Arrays.asList("News", "Sport", "Weather"), shown(row(0).findViewById(R.id.assetList), R.id.title));
        assertEquals(Arrays.asList("One", "Two", "Three"), shown(row(0).findViewById(R.id.assetList), R.id.channel));
        assertEquals(Arrays.asList("Alien", "Brazil"), shown(row(1).findViewById(R.id.assetList), R.id.title));

        // down to the first row, along it, and an asset's action
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // One Down leaves the menu for row 0 and lands on News, its first asset.
        assertEquals(Arrays.asList("News"), shown(focused(row(0).findViewById(R.id.assetList)), R.id.title));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(Arrays.asList("Sport"), shown(focused(row(0).findViewById(R.id.assetList)), R.id.title));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Center runs only the focused asset's action, so Sport is the only entry.
        assertEquals(Arrays.asList("Sport"), validated);

        // down to the next row: the list moves it where the first one was, its first asset focused
        int focusedRowTop = row(0).getTop();
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(focusedRowTop, row(1).getTop());
        assertEquals(null, focused(row(0).findViewById(R.id.assetList)));
        // Row 1 is entered on its first asset, Alien, and not in the column Sport held.
        assertEquals(Arrays.asList("Alien"), shown(focused(row(1).findViewById(R.id.assetList)), R.id.title));

        // back up to the menu, to its next entry
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        // Two presses: the first goes from row 1 back to row 0, the second from row 0 to the menu.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(Arrays.asList("Movies"), shown(focused(menuList), R.id.title));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Earlier entries stay in validated, so Movies follows Sport.
        assertEquals(Arrays.asList("Sport", "Movies"), validated);
    }

    /** The app's search helper, as a test: suggests the words starting with the text typed. */
    private static class Search extends Kv3SearchModelManager {
        /**
         * Batman and Brazil share the prefix B, so typing B gives two keywords in this order.
         */
        private static final String[] WORDS = {"Alien", "Batman", "Brazil"};

        Search(Kv2UxModelImpl model) {
            super(model);
            // The hint is set after super, and the test expects the empty input line to show
            // Search.
            inputLineHint = "Search";
        }

        @Override
        protected void treatNewEntry(String text) {
            // A new list is built on each call and replaceAllKeywords swaps in all of it, so a
            // text that matches nothing leaves no keyword.
            List<SearchTextLinkAsset> keywords = new ArrayList<>();
            for (String word : WORDS) {
                // Every word starts with the empty string, so the empty check keeps it from
                // matching all three. After Erase the text is empty and no keyword rows remain.
                if (!text.isEmpty() && word.startsWith(text)) {
                    SearchTextLinkAssetImpl keyword = new SearchTextLinkAssetImpl();
                    keyword.setText(word);
                    keywords.add(keyword);
                }
            }
            replaceAllKeywords(keywords);
        }
    }

    @Test
    public void searchKeyboardTypesIntoTheInputAndShowsKeywords() {
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        Search search = new Search(model);
        // The keys are given in order, A, B and then the erase key; buildRemove labels that key
        // Erase.
        search.populate(Arrays.asList(Kv3SearchModelManager.buildCharacterAppend('A'), Kv3SearchModelManager.buildCharacterAppend('B'),
                Kv3SearchModelManager.buildRemove("Erase")));
        hub.init(model, false);
        hub.onResume();
        idle();

        // the keys, the erase key disabled; an empty input line showing its hint
        View keys = row(0).findViewById(R.id.assetList);
        // Only the first two characters are compared, so more key children, such as the erase key,
        // may follow.
        assertEquals(Arrays.asList("A", "B"), shown(keys, R.id.character).subList(0, 2));
        // A, the first key, holds the focus at start.
        assertEquals(Arrays.asList("A"), shown(focused(keys), R.id.character));
        TextView input = (TextView) row(1).findViewById(R.id.title);
        assertEquals("", input.getText().toString());
        assertEquals("Search", input.getHint().toString());

        // B typed: in the input line, the keywords under it, the erase key now enabled
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Right reaches B and Center types it. treatNewEntry then adds Batman and Brazil as rows 2
        // and 3.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("B", input.getText().toString());
        assertEquals(Arrays.asList("Batman"), shown(row(2), R.id.title));
        assertEquals(Arrays.asList("Brazil"), shown(row(3), R.id.title));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One more Right after B lands on the erase key.
        assertEquals(Arrays.asList("Erase"), shown(focused(keys), R.id.character));

        // erased: the input empty again and no keyword left
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("", input.getText().toString());
        // Erase removes the single character, treatNewEntry clears the keywords, and only the key
        // row and the input line remain.
        assertEquals(2, ((ViewGroup) hub.findViewById(R.id.hub_vlist)).getChildCount());
    }

    /** The hub's clock, turned off as the screen is released and on again as it is shown again, shows the time again. */
    @Test
    public void clockShowsTheTimeAgainWhenTheScreenIsShownAgain() throws InterruptedException {
        // The clock comes from the inflated layout, with no init or model.
        ClockView clock = (ClockView) hub.findViewById(R.id.clockContainer);
        clock.configure("HH:mm");
        clock.configure(null);
        // One format, then null, then another: after the null, the clock must show the value of
        // the new format.
        clock.configure("yyyy");
        // The expected value uses the same pattern, formatted with Locale.US.
        String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        // the clock's timer ticks on its own thread
        for (int i = 0; i < 200 && !year.equals(clock.getClockValue()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(year, clock.getClockValue());
        // The test ends by giving the clock null once more.
        clock.configure(null);
    }

    /**
     * The keys A and B and the input line come first, then two rows with no category, at positions
     * 2 and 3.
     */
    @Test
    public void movingBetweenRowsUnderTheSearchGoesBackUpToTheSearchRowLeft() {
        Kv2UxModelImpl model = new Kv2UxModelImpl();
        Search search = new Search(model);
        search.populate(Arrays.asList(Kv3SearchModelManager.buildCharacterAppend('A'), Kv3SearchModelManager.buildCharacterAppend('B')));
        Kv2UxItemImpl onNow = new Kv2UxItemImpl();
        onNow.assets.add(live("News", "One"));
        model.items.add(onNow);
        Kv2UxItemImpl films = new Kv2UxItemImpl();
        films.assets.add(poster("Alien"));
        model.items.add(films);
        hub.init(model, false);
        hub.onResume();
        idle();

        // from the keys down to the input line, on down the two rows and up one: up again goes back to the input line
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Three presses: from the keys to the input line, then to the News row, then to the Alien
        // row at position 3.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(Arrays.asList("Alien"), shown(focused(row(3).findViewById(R.id.assetList)), R.id.title));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        // The first Up goes from row 3 back to row 2. The second goes up to the input line.
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(null, focused(row(3).findViewById(R.id.assetList)));
        // In model.items the keys are at 0 and the input line at 1, ahead of onNow and films,
        // matching the row positions read above.
        assertEquals(model.items.get(1), hub.getController().getFocusedItem());
    }
}
