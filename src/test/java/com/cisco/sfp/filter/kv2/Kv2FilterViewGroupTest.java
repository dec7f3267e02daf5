/*
 * Tests a Kv2FilterViewGroup that is assembled in code with the category menu, the row list and
 * the series list, each under the id the group looks up. It reads a filter model from the FILTER
 * JSON through the filter package's GsonBuilder. The helpers judge state from alpha and scale
 * rather than from the focus system. A row is shown, or a category or asset is focused, when its
 * view is fully opaque, and an asset without a focus view counts as focused when its picture is at
 * scale 1. The test then walks right and down through the rows and checks labels, focus and
 * metadata after each press.
 */
package com.cisco.sfp.filter.kv2;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.ViewTests;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.filter.model.api.Model;
import com.cisco.sfp.filter.model.samples.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The kv2 filter: its rows of dates, labels and results, one shown at a time, the focus moving along and between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2FilterViewGroupTest {

    /** A server's filter: days (30 June, 1 July, 14 July 2017, at noon UTC; the 2nd one first), genres and results. */
    private static final String FILTER = "{\"items\": ["
            + " {\"type\": \"DAY_LINK\", \"text\": \"Days\", \"defaultIndex\": 1,"
            + "  \"data\": [{\"date\": 1498824000000}, {\"date\": 1498910400000}, {\"date\": 1500033600000}]},"
            + " {\"type\": \"LABEL_LINK\", \"text\": \"Genres\","
            + "  \"data\": [{\"text\": \"Drama\", \"additionalText\": \"12 films\"}, {\"text\": \"Comedy\", \"additionalText\": \"3 films\"}]},"
            + " {\"type\": \"16_9_LINK\", \"text\": \"Results\", \"data\": ["
            + "  {\"type\": \"liveEpisode\", \"title\": \"Series\", \"season\": 2, \"episode\": 3, \"channelName\": \"One\","
            + "   \"start\": 1500033600000, \"duration\": 1800, \"recording\": true, \"progress\": {\"value\": 50}},"
            + "  {\"type\": \"entitledVod\", \"title\": \"Film\", \"expirationDate\": 1500033600000},"
            + "  {\"type\": \"recordEpisode\", \"title\": \"Soap\", \"episode\": 7, \"recordState\": \"successful\"}"
            + " ]}"
            + "]}";

    private Activity activity;
    private Kv2FilterViewGroup screen;

    /** The template as a screen layout holds it: the categories' menu, the rows and the series of the episodes. */
    @Before
    public void setUp() {
        activity = activity();
        screen = new Kv2FilterViewGroup(activity, null);
        // The menu also gets a layout_height attribute of 60px, matching the 60 px height of its
        // layout params.
        Kv2FilterVerticalItemListView menu = new Kv2FilterVerticalItemListView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_height, "60px").build());
        menu.setId(R.id.vertical_menu);
        screen.addView(menu, new RelativeLayout.LayoutParams(400, 60));
        Kv2FilterHighlightItemListView rows = new Kv2FilterHighlightItemListView(activity, null);
        rows.setId(R.id.highlight_list);
        screen.addView(rows, new RelativeLayout.LayoutParams(1920, 1080));
        Kv2FilterSeriesSeasonListView series = new Kv2FilterSeriesSeasonListView(activity, null);
        series.setId(R.id.series_season_list);
        screen.addView(series, new RelativeLayout.LayoutParams(480, 96));
        // These fixed sizes keep the layout positions stable, which focused() relies on when it
        // checks an asset's left edge.
        activity.setContentView(screen, new ViewGroup.LayoutParams(1920, 1080));
    }

    /** Runs the posted work and the animations, then draws the screen (the lists set their items' focus as they draw). */
    private void idle() {
        animate();
        draw(screen);
    }

    private boolean press(int keyCode) {
        // The key press runs its animations before the redraw, so the alpha and scale values read
        // afterwards are final.
        boolean handled = pressAndAnimate(activity, keyCode);
        draw(screen);
        return handled;
    }

    /** The category the menu shows focused. */
    private String category() {
        ViewGroup menu = screen.findViewById(R.id.vertical_menu);
        String focused = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View focus = menu.getChildAt(i).findViewById(R.id.focus);
            // A category counts as focused only when its focus view is fully opaque. The
            // assertNull fails if a second one is.
            if (focus.getAlpha() == 1f) {
                assertNull(focused);
                focused = text(focus, R.id.category);
            }
        }
        return focused;
    }

    /** The one row shown: the focused one, the others fade out. */
    private View row() {
        ViewGroup rows = screen.findViewById(R.id.highlight_list);
        View shown = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only a fully opaque row counts. The assertNull allows at most one, and null is
            // returned if none is opaque.
            if (rows.getChildAt(i).getAlpha() == 1f) {
                assertNull(shown);
                shown = rows.getChildAt(i);
            }
        }
        return shown;
    }

    /** The unfocused lines of the shown row's assets. */
    private List<String> lines() {
        ViewGroup assets = row().findViewById(R.id.assetList);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < assets.getChildCount(); i++) {
            View unfocus = assets.getChildAt(i).findViewById(R.id.unfocus);
            // The unfocused view is read from lineUnfocus where it has one, and from line
            // otherwise. This lets both kinds of asset view in this test be read.
            lines.add(unfocus.findViewById(R.id.lineUnfocus) != null ? text(unfocus, R.id.lineUnfocus) : text(unfocus, R.id.line));
        }
        return lines;
    }

    /** The focused asset of the shown row, at the focus place: its focused label, or the title of its picture. */
    private String focused() {
        ViewGroup assets = row().findViewById(R.id.assetList);
        String focused = null;
        for (int i = 0; i < assets.getChildCount(); i++) {
            View asset = assets.getChildAt(i);
            View focus = asset.findViewById(R.id.focus);
            // An asset with a focus view is focused when that view's alpha is 1. An asset without
            // one is focused when its picture's scale is 1.
            if (focus != null ? focus.getAlpha() == 1f : asset.findViewById(R.id.asset).getScaleX() == 1f) {
                assertNull(focused);
                // The focused asset must sit at the same left edge every time, so the focus keeps
                // its place while the row moves under it.
                assertEquals(345, asset.getLeft());
                focused = text(focus != null ? focus : asset, R.id.line);
            }
        }
        return focused;
    }

    /** The texts of the metadata shown under the shown row's focused asset. */
    private String metadata() {
        ViewGroup metadata = row().findViewById(R.id.metadata);
        String shown = null;
        for (int i = 0; i < metadata.getChildCount(); i++) {
            View child = metadata.getChildAt(i);
            // Only elastic metadata groups that are fully opaque count. Other children of the
            // metadata view are skipped.
            if (child instanceof Kv2ElasticMetadataViewGroup && child.getAlpha() == 1f) {
                assertNull(shown);
                shown = texts(child, new StringBuilder()).toString();
            }
        }
        return shown;
    }

    private static StringBuilder texts(View view, StringBuilder texts) {
        // This is a depth-first walk that joins every non-empty TextView with '|' and skips empty
        // ones. For example, the first result is read as channel, title and then its further texts
        // in layout order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    @Test
    public void showsItsResultsByDateAndLabelAndMovesTheFocusAlongAndBetweenTheRows() {
        Model model = new GsonBuilder() {
            @Override
            protected Action createAction(String type, String path) {
                // Every action string in the JSON becomes a ViewTests.Link, whatever its type and
                // path.
                return new ViewTests.Link();
            }
        }.create().fromJson(FILTER, Model.class);
        // The model's own defaultIndex of 1 puts the first focus on the second day.
        screen.init(model, false);
        screen.onResume();
        idle();

        // the days: unfocused, the month shows on its first and last day only; focused, always
        assertEquals("Days", category());
        assertEquals(Arrays.asList("Fri 30\nJune", "Sat 1\nJuly", "Fri 14"), lines());
        assertEquals("Sat 1\nJuly", focused());
        // Right moves to the last day, whose focused label adds the month on a second line.
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Fri 14\nJuly", focused());

        // Down from Days reaches Results, not Genres, even though Genres comes first in the JSON.
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Results", category());
        assertEquals(Arrays.asList("Series", "Film", "Soap"), lines());
        assertEquals("Series", focused());
        // The first result's metadata joins its channel, title and further texts in layout order.
        assertEquals("One|Series|\ue017|recording|on air", metadata());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Film", focused());

        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Genres", category());
        assertEquals(Arrays.asList("Drama", "Comedy"), lines());
        assertEquals("Drama", focused());
        // A genre's metadata is just its additionalText.
        assertEquals("12 films", metadata());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Comedy", focused());
        assertEquals("3 films", metadata());
        // Comedy is the last genre, so right is not handled there.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_RIGHT));
    }
}
