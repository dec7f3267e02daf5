/*
 * Robolectric tests of the kv2 full content screen. setUp builds the screen's view tree by hand,
 * with two category lists, a frame and a results container, under ids the helpers later look up.
 * Each test then feeds in a model, presses D-pad keys, and reads the result back by scanning child
 * views: row text, the focused asset (scale 1 at left 345), metadata (the one opaque child) and
 * the selected category. The activity and screen fields are shared, so start must run before any
 * reads, and every step draws the screen afterwards so the lists apply focus. The last test drives
 * MenuCategory_16_9 paging directly, with no screen.
 */
package com.cisco.sfp.fullcontent.kv2;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.animate;
import static com.cisco.sfp.ViewTests.draw;
import static com.cisco.sfp.ViewTests.pressAndAnimate;
import static com.cisco.sfp.ViewTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.ViewTests;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2CrumbtrailAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2MixedAssetImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2MixedItemImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2MixedModelImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2MixedSixteenByNineAssetImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2MixedTwoByThreeAssetImpl;
import com.cisco.sfp.fullcontent.model.api.Model;
import com.cisco.sfp.fullcontent.model.samples.GsonBuilder;
import com.cisco.veop.client.ClientApplication;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.fullcontent.FullContentPage;
import com.cisco.veop.client.models.fullcontent.MenuCategory_16_9;
import com.cisco.veop.client.models.ux.FullContentModel;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kv2 full content page: the rows of the selected category, the focus moving along and between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2FullContentViewGroupTest {

    /** A server's page: the "Top" category is selected, its 7 assets fill a row of 5 and a row of 2. */
    private static final String PAGE = "{\"type\": \"FullContentTemplate/16_9\","
            + " \"crumbtrail\": [{\"title\": \"Movies\"}, {\"title\": \"Action\", \"selected\": true}],"
            + " \"items\": ["
            + "  {\"text\": \"New\", \"data\": [{\"type\": \"entitledVod\", \"title\": \"Old film\"}]},"
            + "  {\"text\": \"Top\", \"selected\": true, \"data\": ["
            + "   {\"type\": \"live\", \"title\": \"News\", \"channelName\": \"One\", \"start\": 1500033600000, \"duration\": 3600},"
            + "   {\"type\": \"liveEpisode\", \"title\": \"Series\", \"season\": 2, \"episode\": 3, \"start\": 1500033600000, \"duration\": 1800, \"locked\": true, \"recording\": true, \"progress\": {\"value\": 50}},"
            + "   {\"type\": \"record\", \"title\": \"Match\", \"broadcastDate\": 1500033600000, \"recordState\": \"successful\"},"
            + "   {\"type\": \"recordEpisode\", \"title\": \"Soap\", \"episode\": 7, \"broadcastDate\": 1500033600000},"
            + "   {\"type\": \"futureEpisode\", \"title\": \"Later\", \"episode\": 1, \"start\": 1500033600000, \"duration\": 60},"
            + "   {\"type\": \"entitledVodEpisode\", \"title\": \"Box set\", \"episode\": 4, \"expirationDate\": 1500033600000},"
            + "   {\"type\": \"future\", \"title\": \"Tonight\", \"start\": 1500033600000, \"duration\": 60, \"actions\": {\"validate\": \"play;/tonight\"}}"
            + "  ]}"
            + " ]}";

    /**
     * Created fresh for each test in setUp; press sends its key events to this activity.
     */
    private Activity activity;
    /**
     * Built in setUp; every helper reads its views from this screen.
     */
    private Kv2FullContentViewGroup screen;

    /**
     * Both category lists get a 345px offset, and focusedAsset and focusedCategory assert left ==
     * 345 for focused children, so changing this value breaks those asserts.
     */
    private static AttributeSet horizontal() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.orientation, "horizontal")
                .addAttribute(R.attr.offset, "345px")
                .build();
    }

    /** The template as a screen layout holds it: the categories over the frame and the results' container. */
    @Before
    public void setUp() {
        activity = activity();
        screen = new Kv2FullContentViewGroup(activity, null);
        // The ids set in this method are the ones the helpers look up with findViewById, for
        // example focusedCategory reads R.id.category_focused_list.
        Kv2fullContentCategoryView categories = new Kv2fullContentCategoryView(activity, null);
        categories.setId(R.id.categories);
        SimpleListView unfocused = new SimpleListView(activity, horizontal());
        unfocused.setId(R.id.category_unfocused_list);
        categories.addView(unfocused, new RelativeLayout.LayoutParams(1920, 60));
        Kv2FullContentCategorySelectedListView focused = new Kv2FullContentCategorySelectedListView(activity, horizontal());
        focused.setId(R.id.category_focused_list);
        categories.addView(focused, new RelativeLayout.LayoutParams(1920, 225));
        screen.addView(categories, new RelativeLayout.LayoutParams(1920, 300));
        View frame = new View(activity);
        frame.setId(R.id.frame);
        screen.addView(frame, new RelativeLayout.LayoutParams(399, 225));
        // row() casts this container's first child to Kv2FullcontentResultListView, so the screen
        // must have added that list here by the time start returns.
        RelativeLayout results = new RelativeLayout(activity);
        results.setId(R.id.fc_result_container);
        screen.addView(results, new RelativeLayout.LayoutParams(1920, 1080));
        // Attaching at 1920x1080 gives layout real sizes, which the width asserts (480, 180) and
        // the left == 345 checks depend on.
        activity.setContentView(screen, new ViewGroup.LayoutParams(1920, 1080));
    }

    /**
     * onResume follows init, and idle then runs posted work and draws, so focus and scale are
     * settled before any assert reads them.
     */
    private void start(Kv2UxModel model) {
        screen.init(model, false);
        screen.onResume();
        idle();
    }

    /** Runs the posted work and the animations, then draws the screen (the lists set their items' focus as they draw). */
    private void idle() {
        animate();
        draw(screen);
    }

    /**
     * Returns whether the key was handled; the tests assert false at the edges, such as left on
     * the first asset or right on the last.
     */
    private boolean press(int keyCode) {
        boolean handled = pressAndAnimate(activity, keyCode);
        draw(screen);
        return handled;
    }

    /**
     * The index is an adapter position, not a child index; the mixed test expects null when no row
     * exists at that position.
     */
    private View row(int index) {
        RelativeLayout container = screen.findViewById(R.id.fc_result_container);
        return ((Kv2FullcontentResultListView) container.getChildAt(0)).getChildWithPosition(index);
    }

    /**
     * Collects each asset's R.id.line text in child order.
     */
    private List<String> lines(int index) {
        ViewGroup assets = row(index).findViewById(R.id.assetList);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < assets.getChildCount(); i++) {
            lines.add(text(assets.getChildAt(i), R.id.line));
        }
        return lines;
    }

    /** The focused asset of a row (shown full size at the focus place), or null. */
    private View focusedAsset(int index) {
        ViewGroup assets = row(index).findViewById(R.id.assetList);
        for (int i = 0; i < assets.getChildCount(); i++) {
            View asset = assets.getChildAt(i);
            // Only the focused asset sits at scale 1, and it must also sit at the offset; the
            // first child matching this is returned.
            if (asset.findViewById(R.id.asset).getScaleX() == 1f) {
                assertEquals(345, asset.getLeft());
                return asset;
            }
        }
        return null;
    }

    private String focused(int index) {
        View asset = focusedAsset(index);
        return asset == null ? null : text(asset, R.id.line);
    }

    /** The metadata shown under a row: the title and time lines of its focused asset. */
    private String metadata(int index) {
        // Exactly one child may be fully opaque, since assertNull fails on a second one. For
        // example, title "Match" with time texts "", "", "Broadcast on 14/07", "on air" yields
        // "Match|||Broadcast on 14/07|on air".
        ViewGroup metadata = row(index).findViewById(R.id.metadata);
        String shown = null;
        for (int i = 0; i < metadata.getChildCount(); i++) {
            View child = metadata.getChildAt(i);
            if (child.getAlpha() == 1f) {
                assertNull(shown);
                ViewGroup time = child.findViewById(R.id.time);
                shown = text(child, R.id.title);
                for (int j = 0; j < time.getChildCount(); j++) {
                    shown += "|" + ((TextView) time.getChildAt(j)).getText();
                }
            }
        }
        return shown;
    }

    private String focusedCategory() {
        ViewGroup categories = screen.findViewById(R.id.category_focused_list);
        String focused = null;
        for (int i = 0; i < categories.getChildCount(); i++) {
            View category = categories.getChildAt(i);
            // Category focus shows only through isSelected; at most one child may be selected, and
            // it must be at the offset.
            if (category.isSelected()) {
                assertNull(focused);
                assertEquals(345, category.getLeft());
                focused = text(category, R.id.line);
            }
        }
        return focused;
    }

    @Test
    public void showsTheSelectedCategoryInRowsAndMovesTheFocusAlongAndBetweenThem() {
        // With this override, every action in the JSON becomes a ViewTests.Link, whatever its type
        // and path.
        Model page = new GsonBuilder() {
            @Override
            protected Action createAction(String type, String path) {
                return new ViewTests.Link();
            }
        }.create().fromJson(PAGE, Model.class);
        // The parsed page is wrapped into the screen's model using the screen's own branding.
        Kv2UxModel model = Kv2SfModelWrapper.build(screen.getBranding(), page);
        start(model);

        // Only the selected category, Top, is shown: its seven assets split into five and two, and
        // New's asset does not appear.
        assertEquals(Arrays.asList("News", "Series", "Match", "Soap", "Later"), lines(0));
        assertEquals(Arrays.asList("Box set", "Tonight"), lines(1));
        assertEquals("News", focused(0));
        assertNull(focused(1));
        // Title, two empty parts, a time range whose digits vary with the clock, then "on air".
        assertTrue(metadata(0).matches("News\\|\\|\\|\\d\\d:\\d\\d - \\d\\d:\\d\\d\\|on air"));

        // Left on the first asset of a row is not handled.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Series", focused(0));
        assertTrue(metadata(0).matches("Series\\|\ue017\\|\ue01a\\|.+\\|on air"));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Match|||Broadcast on 14/07|on air", metadata(0));

        // down to the next row, which comes to the focus place, at its first asset; the row it leaves goes back to its first asset
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Box set", focused(1));
        assertEquals("Box set|||Until 14/07|on air", metadata(1));
        assertEquals(0f, ((View) row(1).getParent()).getTranslationY(), 0f);
        assertNull(focused(0));
        assertEquals(345, ((ViewGroup) row(0).findViewById(R.id.assetList)).getChildAt(0).getLeft());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        // Tonight is the last asset of row 1, so a second right press is not handled.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Tonight", focused(1));

        // up to the first row, then to the categories, where the selected one has the focus
        assertTrue(press(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("News", focused(0));
        // A second up press leaves the rows entirely, so row 0 no longer has a focused asset.
        assertTrue(press(KeyEvent.KEYCODE_DPAD_UP));
        assertNull(focused(0));
        assertEquals("Top", focusedCategory());
        // While in the categories, left moves the selection to New, the only other category.
        assertTrue(press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("New", focusedCategory());

        // the crumbtrail follows the page's
        Kv2UxItem crumbtrail = model.getCrumbtrail();
        assertEquals(2, crumbtrail.getCount());
        assertEquals("Movies", ((Kv2CrumbtrailAsset) crumbtrail.get(0)).getTitle());
        assertEquals("Action", ((Kv2CrumbtrailAsset) crumbtrail.get(1)).getTitle());
        assertEquals(Boolean.TRUE, ((Kv2CrumbtrailAsset) crumbtrail.get(1)).isSelected());
    }

    /**
     * Sets the line through the concrete class, so any subclass other than the two shown fails
     * with a ClassCastException.
     */
    private static Kv2MixedAssetImpl asset(Kv2MixedAssetImpl asset, String title) {
        asset.setTitle(title);
        // The nulls show as empty texts: metadata then reads "A|||20:00 - 21:00|on air".
        asset.setTime(new String[][]{{null, null, "20:00 - 21:00", "on air"}});
        if (asset instanceof Kv2MixedSixteenByNineAssetImpl) {
            ((Kv2MixedSixteenByNineAssetImpl) asset).setLine(title);
        } else {
            ((Kv2MixedTwoByThreeAssetImpl) asset).setLine(title);
        }
        return asset;
    }

    @Test
    public void mixedRowsTakeTheirAssetsByWidthAndFollowTheAddedAndReplacedPages() {
        Kv2MixedItemImpl kids = new Kv2MixedItemImpl();
        kids.setCategory("Kids");
        Kv2MixedItemImpl all = new Kv2MixedItemImpl();
        all.setCategory("All");
        // Only All is selected, so its assets fill the rows and Kids contributes none.
        all.setSelected(true);
        // Builds the sequence A a C c E e, alternating 16:9 and 2:3 assets.
        for (String title : new String[]{"A", "C", "E"}) {
            all.assets.add(asset(new Kv2MixedSixteenByNineAssetImpl(), title));
            all.assets.add(asset(new Kv2MixedTwoByThreeAssetImpl(), title.toLowerCase()));
        }
        Kv2MixedModelImpl model = new Kv2MixedModelImpl();
        model.items.add(kids);
        model.items.add(all);
        start(model);

        // 16:9 assets take 38 of a row's 150, 2:3 ones 17
        assertEquals(Arrays.asList("A", "a", "C", "c", "E"), lines(0));
        // Row 0 holds 38+17+38+17+38 = 148 of 150; adding e would make 165, so e starts row 1.
        assertEquals(Arrays.asList("e"), lines(1));
        ViewGroup assets = row(0).findViewById(R.id.assetList);
        assertEquals(480, assets.getChildAt(0).getWidth());
        assertEquals(180, assets.getChildAt(1).getWidth());
        assertEquals("A|||20:00 - 21:00|on air", metadata(0));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("a", focused(0));

        // a page of assets comes in at the end of the category
        all.assets.add(asset(new Kv2MixedSixteenByNineAssetImpl(), "G"));
        all.assets.add(asset(new Kv2MixedTwoByThreeAssetImpl(), "g"));
        // Positions 6 and 7 are the two assets just appended after the six already there, and the
        // notification must come after the list changes.
        all.notifyItemRangeInserted(6, 2);
        idle();
        // e, G and g take 17+38+17 = 72, so all three fit in row 1.
        assertEquals(Arrays.asList("e", "G", "g"), lines(1));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        // Down from a in row 0 lands on row 1's first asset.
        assertEquals("e", focused(1));

        // the category's assets are replaced: its rows show the new ones
        all.assets.clear();
        all.assets.add(asset(new Kv2MixedTwoByThreeAssetImpl(), "x"));
        all.assets.add(asset(new Kv2MixedSixteenByNineAssetImpl(), "Y"));
        // A whole-list change after clear and add: x and Y take 17+38 = 55, so a single row
        // remains.
        all.notifyChanged();
        idle();
        assertEquals(Arrays.asList("x", "Y"), lines(0));
        assertNull(row(1));
    }

    /** A page of the category's events as the server sends it, from this offset. */
    private static FullContentPage page(int offset, String... titles) throws Exception {
        // Each event is parsed from JSON that carries only a title.
        AssetList assets = new AssetList();
        for (String title : titles) {
            assets.events.add(DmEvent.fromJson("{\"title\": \"" + title + "\"}"));
        }
        // The page size equals the number of titles, and the offset is the position of the page's
        // first event.
        assets.params.put("EXTENDED_PARAMS_ASSET_PER_PAGE", titles.length);
        assets.params.put("EVENT_EXTENDED_PARAMS_OFFSET", offset);
        return new FullContentPage(assets);
    }

    @Test
    @Config(application = ClientApplication.class)
    public void aPageReplacedInPlaceTellsTheAssetsItDropsFromTheEnd() throws Exception {
        // Runs under ClientApplication, per this test's own @Config.
        MenuCategory_16_9 top = new MenuCategory_16_9(new FullContentModel(), "Top", true, new UxItemController(new MenuItem2()));
        top.addPage(page(0, "A", "B", "C"), true, -1);
        // After two pages of three, at offsets 0 and 3, the category holds six events.
        top.addPage(page(3, "D", "E", "F"), true, -1);
        final List<String> told = new ArrayList<>();
        // Records only removals and changes, in the order they arrive.
        top.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told.add("removed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + "+" + itemCount);
            }
        });

        // the first page comes again, and the last one, over the pages kept, goes
        top.addPage(page(0, "a", "b", "c"), false, 3);
        assertEquals(3, top.getCount());
        assertEquals(Arrays.asList("removed 3+3", "changed 0+3"), told);
    }
}
