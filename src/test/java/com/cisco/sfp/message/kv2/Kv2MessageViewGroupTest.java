/*
 * Robolectric test that builds a Kv2MessageViewGroup in code rather than inflating it. A
 * SingletonView for the title and line and a StaticListView for the options are added under the
 * ids screen and options, and the message is set as the activity's content. A model of one item
 * with two options then goes through init, onResume and idle. The test reads the texts, moves the
 * focus with the D-pad, and checks that Center runs only the focused option's action, which
 * records into chosen.
 */
package com.cisco.sfp.message.kv2;

import static com.cisco.sfp.ViewTests.activity;
import static com.cisco.sfp.ViewTests.focused;
import static com.cisco.sfp.ViewTests.idle;
import static com.cisco.sfp.ViewTests.press;
import static com.cisco.sfp.ViewTests.recording;
import static com.cisco.sfp.ViewTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.message.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.message.kv2.model.impl.Kv2SelectableLabelModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The kv2 message: its title and text, its options, the option chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class Kv2MessageViewGroupTest {

    private Activity activity;
    /**
     * Texts recorded by the option actions as they run, in order.
     */
    private final List<String> chosen = new ArrayList<>();

    /**
     * The text is both the option's label and what its VALIDATE action adds to chosen.
     */
    private Kv2SelectableLabelAssetImpl option(final String text) {
        Kv2SelectableLabelAssetImpl option = new Kv2SelectableLabelAssetImpl();
        option.setText(text);
        option.actions.put(ActionInput.VALIDATE, recording(chosen, text));
        return option;
    }

    /** The text of the option whose focused face shows. */
    private static String focusedText(ViewGroup options) {
        View option = focused(options);
        // The text comes from the option's focus face, not its unfocus face; null comes back when
        // no option holds the focus.
        return option == null ? null : text(option.findViewById(R.id.focus), R.id.text);
    }

    @Test
    public void showsItsTextAndOptionsAndRunsTheOneChosen() {
        activity = activity();
        // Built with a null attribute set, so its children are added below by hand.
        Kv2MessageViewGroup message = new Kv2MessageViewGroup(activity, null);
        SingletonView<Kv2SelectableLabelItem> screen = new SingletonView<>(activity);
        // The assertions read R.id.screen and R.id.options, and init fills these two children.
        screen.setId(R.id.screen);
        message.addView(screen, new RelativeLayout.LayoutParams(1200, 300));
        StaticListView options = new StaticListView(activity, null);
        options.setId(R.id.options);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1200, 300);
        // Both children are 1200 by 300; the options sit 300 below the screen.
        params.topMargin = 300;
        message.addView(options, params);
        activity.setContentView(message, new ViewGroup.LayoutParams(1920, 1080));

        Kv2SelectableLabelItemImpl item = new Kv2SelectableLabelItemImpl();
        item.setTitle("Recording failed");
        item.setLine("The disk is full.");
        item.assets.add(option("Retry"));
        item.assets.add(option("Cancel"));
        Kv2SelectableLabelModelImpl model = new Kv2SelectableLabelModelImpl();
        // One item whose title and line go to the screen and whose two options go to the list.
        model.item.add(item);
        message.init(model, false);
        message.onResume();
        idle();

        assertEquals("Recording failed", text(screen, R.id.title));
        assertEquals("The disk is full.", text(screen, R.id.line));
        // One child per option, in the order they were added.
        assertEquals(2, options.getChildCount());
        assertEquals("Retry", text(options.getChildAt(0).findViewById(R.id.unfocus), R.id.text));
        assertEquals("Cancel", text(options.getChildAt(1).findViewById(R.id.unfocus), R.id.text));
        // The first option, Retry, holds the focus at start.
        assertEquals("Retry", focusedText(options));

        // Left from the first option reports false and the focus stays on Retry.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Cancel", focusedText(options));
        // The controller's focused asset follows the focus shown in the view.
        assertEquals("Cancel", ((Kv2SelectableLabelAssetImpl) message.getController().getFocusedAsset()).getText());
        // Right from the last option also reports false, with no wrap back to Retry.
        assertFalse(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_CENTER));
        // Only Cancel ran; Retry's action never did.
        assertEquals("[Cancel]", chosen.toString());
    }
}
