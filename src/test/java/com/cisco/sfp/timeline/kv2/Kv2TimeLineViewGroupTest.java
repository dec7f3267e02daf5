/*
 * Robolectric test of Kv2TimeLineViewGroup with three channels built in setUp. Each channel has a
 * now event from 20:00 for one hour and one or two next events on the following hours. setUp
 * inflates the layout, sets it as the content, calls init, then onResume with a locator on the
 * channel list at index 0, then animate. focusedChannel reads the row translated to 540, and
 * nextEvents reads the opaque items of the right-hand list. The test moves between channels with
 * the D-pad, then swaps a channel's now event and notifies its observers.
 */
package com.cisco.sfp.timeline.kv2;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.animate;
import static com.cisco.sfp.ViewTests.pressAndAnimate;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.model.impl.ProgressImpl;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineLocator;
import com.cisco.sfp.timeline.kv2.control.MainLocatorProperty;
import com.cisco.sfp.timeline.model.impl.CatchupAssetListImpl;
import com.cisco.sfp.timeline.model.impl.FutureAssetImpl;
import com.cisco.sfp.timeline.model.impl.FutureEpisodeAssetImpl;
import com.cisco.sfp.timeline.model.impl.ItemImpl;
import com.cisco.sfp.timeline.model.impl.LiveAssetImpl;
import com.cisco.sfp.timeline.model.impl.LiveEpisodeAssetImpl;
import com.cisco.sfp.timeline.model.impl.ModelImpl;
import com.cisco.sfp.timeline.model.impl.NextAssetListImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The kv2 timeline: the channel list with each channel's current event, and the next events of the focused channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2TimeLineViewGroupTest {

    private Activity activity;
    private Kv2TimeLineViewGroup timeLine;
    private final ModelImpl model = new ModelImpl();

    /** Today at the given hour, local time. */
    private static Date at(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        // Only the hour and minute are set; the date is today and the seconds stay those of the
        // call.
        return calendar.getTime();
    }

    /**
     * The asset to fill is passed in, so a LiveEpisodeAssetImpl can be used too. A duration of
     * 3600 from 20:00 shows as 20:00 - 21:00.
     */
    private static LiveAssetImpl live(LiveAssetImpl live, String title) {
        live.setTitle(title);
        live.setStart(at(20));
        live.setDuration(3600);
        live.setProgress(new ProgressImpl());
        return live;
    }

    /**
     * Next event i starts at 21 + i. For Weather and Film that is 21:00 - 22:00 and 22:00 - 23:00.
     * The first next event is a FutureAssetImpl, the rest are FutureEpisodeAssetImpl.
     */
    private static ItemImpl channel(int number, String name, LiveAssetImpl now, String... next) {
        ItemImpl item = new ItemImpl();
        item.setChannelNumber(number);
        item.setChannelName(name);
        item.setNowAsset(now);
        NextAssetListImpl nextAssets = new NextAssetListImpl();
        for (int i = 0; i < next.length; i++) {
            FutureAssetImpl future = i == 0 ? new FutureAssetImpl() : new FutureEpisodeAssetImpl();
            future.setTitle(next[i]);
            future.setStart(at(21 + i));
            future.setDuration(3600);
            nextAssets.assets.add(future);
        }
        item.setNextAssets(nextAssets);
        item.setCatchupAssets(new CatchupAssetListImpl());
        return item;
    }

    @Before
    public void setUp() {
        activity = activity();
        model.items.add(channel(1, "One", live(new LiveAssetImpl(), "News"), "Weather", "Film"));
        // Channel Two's now event is the episode kind; the other two use the plain live asset.
        model.items.add(channel(2, "Two", live(new LiveEpisodeAssetImpl(), "Cartoons"), "Quiz"));
        model.items.add(channel(3, "Three", live(new LiveAssetImpl(), "Match"), "Results"));
        timeLine = (Kv2TimeLineViewGroup) LayoutInflater.from(activity).inflate(R.layout.kv2_layout_timeline, null);
        activity.setContentView(timeLine);
        timeLine.init(activity, model, false);
        // The locator starts on the channel list at index 0, so channel One is focused first.
        timeLine.onResume(null, new Kv2TimeLineLocator(MainLocatorProperty.CHANNEL_LIST, 0));
        animate();
    }

    /**
     * Follows the ids one after another from parent. A TextView gives its text; any other view is
     * read as a group of TextViews whose texts are joined with no separator.
     */
    private static String text(View parent, int... path) {
        View view = parent;
        for (int id : path) {
            view = view.findViewById(id);
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // a time: the texts of its lines
        StringBuilder lines = new StringBuilder();
        // Each child must be a TextView, or the cast throws.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            lines.append(((TextView) ((ViewGroup) view).getChildAt(i)).getText());
        }
        return lines.toString();
    }

    /** The channel in the middle of the channel list: number, name, current event and its time. */
    private String focusedChannel() {
        ViewGroup list = timeLine.findViewById(R.id.vlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // A row counts as focused only when its translationY is exactly 540 and it has
            // children.
            if (row.getTranslationY() == 540 && row.getChildCount() > 0) {
                View focusAsset = row.findViewById(R.id.focusAsset);
                // Number, name, colon, category, title and time, as in 1 One: now News 20:00 -
                // 21:00.
                return text(row, R.id.focusItem, R.id.number) + " " + text(row, R.id.channelNameContainer, R.id.channel)
                        + ": " + text(focusAsset, R.id.categoryParent, R.id.focus, R.id.category) + " "
                        + text(focusAsset, R.id.title) + " " + text(focusAsset, R.id.time);
            }
        }
        // null when no row is at 540, so the comparison then fails on null.
        return null;
    }

    /** The next events shown on the right of the focused channel, with their times. */
    private List<String> nextEvents() {
        List<String> events = new ArrayList<>();
        ViewGroup list = timeLine.findViewById(R.id.highlight_list_right);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Items that are not fully opaque are left out; each metadata child adds one entry of
            // title and time.
            if (item.getAlpha() == 1) {
                ViewGroup metadata = item.findViewById(R.id.metadata);
                for (int j = 0; j < metadata.getChildCount(); j++) {
                    events.add(text(metadata.getChildAt(j), R.id.title) + " " + text(metadata.getChildAt(j), R.id.time));
                }
            }
        }
        return events;
    }

    @Test
    public void showsTheCurrentAndNextEventsOfTheFocusedChannelAndMovesBetweenChannels() {
        assertEquals("1 One: now News 20:00 - 21:00", focusedChannel());
        assertEquals(Arrays.asList("Weather 21:00 - 22:00", "Film 22:00 - 23:00"), nextEvents());

        // Each press is followed by animate, so rows are read after they have moved.
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("2 Two: now Cartoons 20:00 - 21:00", focusedChannel());
        assertEquals(Arrays.asList("Quiz 21:00 - 22:00"), nextEvents());

        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // After the first of these presses Three is focused. The second keeps it there, since
        // there is no fourth channel and no wrap to One.
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("3 Three: now Match 20:00 - 21:00", focusedChannel());
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("2 Two: now Cartoons 20:00 - 21:00", focusedChannel());

        // the channel's current event changes: the row follows it
        LiveAssetImpl recording = live(new LiveAssetImpl(), "Late news");
        // With recording set, the category reads recording instead of now. live gives the same
        // start and duration, so the time stays 20:00 - 21:00.
        recording.setRecording(true);
        ItemImpl two = (ItemImpl) model.items.get(1);
        two.setNowAsset(recording);
        // The view learns of the new now asset through this call, and animate runs before the row
        // is read.
        two.notifyObserversNowAsset();
        animate();
        assertEquals("2 Two: recording Late news 20:00 - 21:00", focusedChannel());
    }
}
