/*
 * Robolectric tests of Kv2TrickModeViewGroup, one for a live episode and one for a catchup
 * episode. show gives the item playback progress 40, speed 1 and five player actions, adds it to
 * the shared model, inflates the layout, and runs init, onResume and animate. bar joins the texts
 * of several renderers and the progress bar's cursor into one line. focusedAction finds the action
 * whose focus face is opaque and whose unfocus face is transparent. The live test then changes
 * speed and position, calls notifyChanged, and checks that the bar follows.
 */
package com.cisco.sfp.trickmode.kv2;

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
import com.cisco.sfp.common.views.TimeShiftProgressBar;
import com.cisco.sfp.trickmode.model.impl.FastForwardImpl;
import com.cisco.sfp.trickmode.model.impl.FastRewindImpl;
import com.cisco.sfp.trickmode.model.impl.ModelImpl;
import com.cisco.sfp.trickmode.model.impl.PauseImpl;
import com.cisco.sfp.trickmode.model.impl.PlayImpl;
import com.cisco.sfp.trickmode.model.impl.StopImpl;
import com.cisco.sfp.trickmode.model.impl.item.CatchupEpisodeItemImpl;
import com.cisco.sfp.trickmode.model.impl.item.ItemImpl;
import com.cisco.sfp.trickmode.model.impl.item.LiveEpisodeItemImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The kv2 trickmode bar: the program, its position and the speed, and the player's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2TrickModeViewGroupTest {

    private Activity activity;
    private Kv2TrickModeViewGroup trickMode;
    /**
     * One model per test instance. show adds the item to it, and the live test notifies it after
     * changing that item.
     */
    private final ModelImpl model = new ModelImpl();

    @Before
    public void setUp() {
        activity = activity();
    }

    private static ProgressImpl progress(float value) {
        ProgressImpl progress = new ProgressImpl();
        progress.setValue(value);
        return progress;
    }

    /**
     * Called once per test, after the item's own fields are set, because it inflates and
     * initializes the view. Actions go in the order rewind, play, pause, forward, stop.
     */
    private void show(ItemImpl item) {
        item.setPlaybackProgress(progress(40));
        item.setSpeed(1);
        item.data.add(new FastRewindImpl());
        item.data.add(new PlayImpl());
        item.data.add(new PauseImpl());
        item.data.add(new FastForwardImpl());
        item.data.add(new StopImpl());
        model.items.add(item);
        trickMode = (Kv2TrickModeViewGroup) LayoutInflater.from(activity).inflate(R.layout.kv2_layout_trickmode, null);
        activity.setContentView(trickMode);
        trickMode.init(activity, model, false);
        trickMode.onResume();
        animate();
    }

    private String text(int renderer, int id) {
        // Finds the renderer by id, then the view with the given id inside it, cast to TextView.
        return ((TextView) trickMode.findViewById(renderer).findViewById(id)).getText().toString();
    }

    /** Number, category and title; start, cursor and end of the progress; speed. */
    private String bar() {
        TimeShiftProgressBar progressBar = trickMode.findViewById(R.id.kv2_trickmode_progress_renderer).findViewById(R.id.progressBar);
        // Number, category, colon, title, comma, then start, cursor with a percent sign, end, and
        // x with the speed.
        return text(R.id.kv2_channellist_number_white_renderer, R.id.number) + " "
                + text(R.id.kv2_timeline_category_focus_white_renderer, R.id.category) + ": "
                + text(R.id.kv2_channellist_title_focus_renderer, R.id.title) + ", "
                + text(R.id.kv2_trickmode_progress_renderer, R.id.startTime) + " "
                + progressBar.getCursorPosition() + "% "
                + text(R.id.kv2_trickmode_progress_renderer, R.id.endTime) + " x"
                + text(R.id.kv2_trickmode_speed_renderer, R.id.speed);
    }

    /** The focused action of the player, as its focused glyph. */
    private String focusedAction() {
        ViewGroup player = trickMode.findViewById(R.id.player);
        String focused = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            View action = player.getChildAt(i);
            // If more than one action matched, the last one wins; null when none does.
            if (action.findViewById(R.id.focus).getAlpha() == 1 && action.findViewById(R.id.unfocus).getAlpha() == 0) {
                focused = ((TextView) action.findViewById(R.id.character)).getText().toString();
            }
        }
        return focused;
    }

    @Test
    public void showsTheLiveProgramItsPositionAndSpeedAndMovesBetweenTheActions() {
        LiveEpisodeItemImpl live = new LiveEpisodeItemImpl();
        live.setChannelNumber(7);
        live.setTitle("Match");
        live.setEpisode(3);
        live.setSeason(2);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 20);
        start.set(Calendar.MINUTE, 0);
        live.setStart(start.getTime());
        // Starts today at 20:00; 3600000 is shown as an end of 21:00.
        live.setDuration(3600000);
        live.setTimeShiftedProgress(progress(10));
        // Time-shifted and live progress are set to 10 and 60, yet the cursor shows 40.0, the
        // playback value from show.
        live.setLiveProgress(progress(60));
        show(live);

        assertEquals("7 EPISODE IS ON AIR: 7 - S2 E3 - Match, 20:00 40.0% 21:00 x1", bar());
        String[] glyphs = Kv2TrickModeBrandingImpl.FOCUS_SPECIAL_CHARS; // play, pause, stop, rewind, forward
        // Index 3 in that glyph order is rewind, the first action added. Right then moves through
        // the order of adding: play, then pause.
        assertEquals(glyphs[3], focusedAction());
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(glyphs[0], focusedAction());
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(glyphs[1], focusedAction());
        pressAndAnimate(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(glyphs[0], focusedAction());

        // the player rewinds: the bar follows its model
        live.setSpeed(-8);
        live.setPlaybackProgress(progress(35));
        model.notifyChanged();
        animate();
        // Speed -8 is shown as x8, without its sign, and the cursor moves to 35.0%.
        assertEquals("7 EPISODE IS ON AIR: 7 - S2 E3 - Match, 20:00 35.0% 21:00 x8", bar());
    }

    @Test
    public void showsTheCatchupPositionWithinTheProgram() {
        CatchupEpisodeItemImpl catchup = new CatchupEpisodeItemImpl();
        catchup.setTitle("Film");
        catchup.setEpisode(4);
        catchup.setSeason(1);
        catchup.setDuration(3600000);
        show(catchup);

        // With no channel number the number text is empty, which gives the leading space. With no
        // start set, start and end read 24.0 and 60.0 rather than clock times.
        assertEquals(" CATCHUP EPISODE: S1 E4 - Film, 24.0 40.0% 60.0 x1", bar());
    }
}
