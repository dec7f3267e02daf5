package com.cisco.sfp.grid.kv2;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.animate;
import static com.cisco.sfp.ViewTests.pressAndAnimate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.control.ControllerListener;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;
import com.cisco.sfp.grid.model.impl.AbstractFutureAssetImpl;
import com.cisco.sfp.grid.model.impl.AbstractLiveAssetImpl;
import com.cisco.sfp.grid.model.impl.AssetImpl;
import com.cisco.sfp.grid.model.impl.CatchupAssetImpl;
import com.cisco.sfp.grid.model.impl.CatchupAssetListImpl;
import com.cisco.sfp.grid.model.impl.CatchupEpisodeAssetImpl;
import com.cisco.sfp.grid.model.impl.FutureAssetOverviewImpl;
import com.cisco.sfp.grid.model.impl.FutureAssetPreviewImpl;
import com.cisco.sfp.grid.model.impl.FutureEpisodeAssetOverviewImpl;
import com.cisco.sfp.grid.model.impl.ItemImpl;
import com.cisco.sfp.grid.model.impl.LiveAssetOverviewImpl;
import com.cisco.sfp.grid.model.impl.LiveEpisodeAssetPreviewImpl;
import com.cisco.sfp.grid.model.impl.ModelImpl;
import com.cisco.sfp.grid.model.impl.OverviewAssetListImpl;
import com.cisco.sfp.grid.model.impl.PreviewAssetListImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** The guide: channels down, their events along time, driven by the keys through its own controller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class Kv2GridViewGroupTest {
    /** Where the guide starts, on a half hour: the time at the overview's left edge. */
    private static final long T0 = 1800000000000L;
    /**
     * Milliseconds in a minute. from * MIN is an int product added to T0, so it holds up to about
     * 35,791 minutes either way.
     */
    private static final int MIN = 60 * 1000;

    private Activity activity;
    private Kv2GridViewGroup grid;
    /**
     * The model is filled in setUp before the grid is built. The tests change its lists and notify
     * them to drive the grid.
     */
    private final ModelImpl model = new ModelImpl();
    /**
     * One entry per state change of the controller, as "row:title of the focused asset", null when
     * no asset is focused.
     */
    private final List<String> told = new ArrayList<>();

    private static <T extends AssetImpl> T event(T asset, String title) {
        asset.setTitle(title);
        return asset;
    }

    private static <T extends AbstractLiveAssetImpl> T live(T asset, String title, int from, int minutes) {
        asset.setStart(new Date(T0 + from * MIN));
        asset.setDuration(minutes * MIN);
        return event(asset, title);
    }

    private static <T extends AbstractFutureAssetImpl> T future(T asset, String title, int from, int minutes) {
        asset.setStart(new Date(T0 + from * MIN));
        asset.setDuration(minutes * MIN);
        return event(asset, title);
    }

    /** A channel: its events (title, start from T0 and length in minutes), the first one on air, the second an
     * episode; its previews are now, next and the last one. */
    private static ItemImpl channel(String name, Object... events) {
        ItemImpl item = new ItemImpl();
        item.setChannelName(name);
        OverviewAssetListImpl overview = new OverviewAssetListImpl();
        PreviewAssetListImpl preview = new PreviewAssetListImpl();
        // Events come in triples of title, start and minutes. A length that is not a multiple of 3
        // fails with a cast or an index error.
        for (int i = 0; i < events.length; i += 3) {
            String title = (String) events[i];
            int from = (Integer) events[i + 1];
            int minutes = (Integer) events[i + 2];
            if (i == 0) {
                overview.assets.add(live(new LiveAssetOverviewImpl(), title, from, minutes));
                preview.assets.add(live(new LiveEpisodeAssetPreviewImpl(), title, from, minutes));
            } else {
                overview.assets.add(i == 3 ? future(new FutureEpisodeAssetOverviewImpl(), title, from, minutes)
                        : future(new FutureAssetOverviewImpl(), title, from, minutes));
                // With only two events, the second is both the episode and the last one, and is
                // added to the previews once. A channel with no events gets empty lists.
                if (i == 3 || i == events.length - 3) {
                    preview.assets.add(future(new FutureAssetPreviewImpl(), title, from, minutes));
                }
            }
        }
        item.setOverviewAssets(overview);
        item.setPreviewAssets(preview);
        // An empty catch-up by default. Only channel One is given catch-up events in setUp.
        item.setCatchupAssets(new CatchupAssetListImpl());
        return item;
    }

    @Before
    public void setUp() {
        // the grid's own setting for the earliest time it shows (else the clock of the machine)
        System.setProperty("k.grid.minimumTime", Long.toString(T0));
        model.setStart(new Date(T0));
        ItemImpl one = channel("One", "News", -30, 60, "Film", 30, 60, "Quiz", 90, 30, "Late show", 120, 60);
        CatchupAssetListImpl catchup = new CatchupAssetListImpl();
        catchup.assets.add(event(new CatchupEpisodeAssetImpl(), "Soap"));
        catchup.assets.add(event(new CatchupAssetImpl(), "Old news"));
        one.setCatchupAssets(catchup);
        model.items.add(one);
        model.items.add(channel("Two", "Match", -60, 120, "Weather", 60, 30, "Drama", 90, 60));
        model.items.add(channel("Three"));

        activity = activity();
        RelativeLayout screen = new RelativeLayout(activity);
        activity.setContentView(screen);
        activity.getLayoutInflater().inflate(R.layout.kv2_layout_guide, screen, true);
        grid = (Kv2GridViewGroup) screen.findViewById(R.id.grid);
        grid.init(activity, model, false);
        // The observer is added before onResume, so the first state, "0:News", is recorded too.
        grid.getController().addObserver(new ControllerListener<Kv2GridController.Kv2GridState>() {
            @Override
            public void onStateChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
                Kv2ServiceAsset asset = grid.getController().getFocusedAsset();
                told.add(newState.getRow() + ":" + (asset == null ? null : asset.getTitle()));
            }
        });
        grid.onResume();
        animate();
    }

    @After
    public void tearDown() {
        System.clearProperty("k.grid.minimumTime");
    }

    private View row(int index) {
        return ((Kv2VerticalListView) grid.findViewById(R.id.vlist)).getChildWithPosition(index);
    }

    /** The events a row shows along time, left to right, each with where it starts from the overview's edge. */
    private List<String> events(int index) {
        ViewGroup overview = (ViewGroup) row(index).findViewById(R.id.overview);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < overview.getChildCount(); i++) {
            shown.add(overview.getChildAt(i));
        }
        // The overview's children are not in time order, so they are sorted by their left edge.
        Collections.sort(shown, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                return a.getLeft() - b.getLeft();
            }
        });
        List<String> result = new ArrayList<>();
        for (View event : shown) {
            result.add(((TextView) event.findViewById(R.id.line)).getText() + "@" + event.getLeft());
        }
        return result;
    }

    @Test
    public void showsEachChannelsEventsAlongTimeInItsRow() {
        assertEquals("One", ((TextView) row(0).findViewById(R.id.channel)).getText().toString());
        assertEquals("Two", ((TextView) row(1).findViewById(R.id.channel)).getText().toString());
        // 30 minutes take 400 pixels; the guide's start is at the edge, what began before it lies left of it
        assertEquals(Arrays.asList("News@-400", "Film@400", "Quiz@1200", "Late show@1600"), events(0));
        assertEquals(Arrays.asList("Match@-800", "Weather@800", "Drama@1200"), events(1));
        // The tonight preview is the channel's last event.
        assertEquals("Late show", ((TextView) row(0).findViewById(R.id.tonight).findViewById(R.id.line)).getText().toString());
    }

    @Test
    public void movesTheFocusAlongTimeAndBetweenChannelsAndTellsItsListener() {
        assertEquals(Arrays.asList("0:News"), told);
        // now, next, tonight, then along the overview from the event on air
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The first three are channel One's previews, News, Film and Late show. The fourth right
        // goes into the overview at News, on air.
        assertEquals(Arrays.asList("0:News", "0:Film", "0:Late show", "0:News", "0:Film"), told);
        // the focused event's start is now at the edge, on every channel; what ended before it is gone
        assertEquals(Arrays.asList("Film@0", "Quiz@800", "Late show@1200"), events(0));
        // Match starts at -60, 90 minutes before Film, so it is at -1200.
        assertEquals("Match@-1200", events(1).get(0));

        // down to the event on air at that time on the next channel, then on along its time
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(row(1).isSelected());
        assertFalse(row(0).isSelected());
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Weather starts at 60, so Drama at 90 is 30 minutes, 400 pixels, further on.
        assertEquals(Arrays.asList("Weather@0", "Drama@400"), events(1));
        // and up to what is on air then on the first channel
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_UP));
        // Up from Weather lands on Film, the event on air at 60 on channel One.
        assertEquals(Arrays.asList("0:News", "0:Film", "0:Late show", "0:News", "0:Film", "1:Match", "1:Weather", "0:Film"), told);
        // Up from the first channel is not handled.
        assertFalse(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_UP));
    }

    @Test
    public void takesTheNextEventWhenTheFocusedOneGoesAndMovesDownToAChannelWhoseEventsStartLater() {
        // on the overview's first event, which is taken away: the next one takes the focus
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        OverviewAssetListImpl first = (OverviewAssetListImpl) model.items.get(0).getOverviewAssets();
        first.assets.remove(0);
        // The event is removed from the list before it is told, as the list's observers read it.
        first.notifyItemRangeRemoved(0, 1);
        animate();
        assertEquals("0:Film", told.get(told.size() - 1));

        // the third channel's first event starts after the focused time: down goes to it
        OverviewAssetListImpl third = (OverviewAssetListImpl) model.items.get(2).getOverviewAssets();
        third.assets.add(future(new FutureAssetOverviewImpl(), "Cartoons", 60, 30));
        third.notifyChanged();
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down from Film, at 30, goes to Match, on air from -60 to 60. Then down goes to Cartoons,
        // though it only starts at 60.
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(Arrays.asList("1:Match", "2:Cartoons"), told.subList(told.size() - 2, told.size()));
    }

    @Test
    public void goesToTheCatchUpAndBackAndWaitsForTheEventsOfAChannel() {
        // left of now: the catch-up, latest first, the guide sliding right to show it
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0f, grid.getTranslationX(), 0f);
        // Soap is the first catch-up event and Old news the last. Left past it is not handled.
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertFalse(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(-1198f, grid.getTranslationX(), 0f);
        // Right leaves the catch-up in the reverse order, Old news to Soap to News.
        assertEquals(Arrays.asList("0:News", "0:Soap", "0:Old news", "0:Soap", "0:News"), told);

        // left of the overview's first event is tonight; down keeps to tonight
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The three rights reach News, the overview's first event. Left from it goes to the
        // tonight preview, Late show.
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down from tonight keeps to tonight, so Drama, channel Two's last event.
        assertEquals(Arrays.asList("0:News", "0:Late show", "1:Drama"), told.subList(told.size() - 3, told.size()));

        // a channel whose events have not come yet takes the focus, and its event when they come
        assertTrue(pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        // Channel Three has no events, so it takes the focus with no asset.
        assertEquals("2:null", told.get(told.size() - 1));
        PreviewAssetListImpl preview = (PreviewAssetListImpl) model.items.get(2).getPreviewAssets();
        preview.assets.add(future(new FutureAssetPreviewImpl(), "Cartoons", 0, 30));
        preview.notifyChanged();
        animate();
        // Once its previews come and are told, the focus takes Cartoons without a key being
        // pressed.
        assertEquals("2:Cartoons", told.get(told.size() - 1));
        assertEquals("Cartoons", ((TextView) row(2).findViewById(R.id.now).findViewById(R.id.line)).getText().toString());
    }
}
