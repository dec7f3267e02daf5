/*
 * Shows a red text list of the key inputs that currently trigger actions, laid over a
 * RelativeLayout. The constructor adds a full-size TextView as the parent's last child, and
 * setActions rewrites its text from a list of action sets. createShowOverlayAction returns a
 * Runnable that toggles the overlay. Its first run builds an overlay and subscribes to the
 * filler's reset events, so the text fills in only when the filler next resets its actions. The
 * next run removes the text view and unsubscribes, and later runs keep alternating.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.common.navigation.ActionFiller;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.navigation.ActionSet;
import com.cisco.sfp.common.navigation.ActionsChangedListener;

import java.util.List;

public class ActionsOverlay {
    private final Context context;
    private final RelativeLayout parent;
    private final TextView textView;

    public ActionsOverlay(Context context, RelativeLayout parent) {
        this.context = context;
        this.parent = parent;
        textView = new TextView(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserting at index getChildCount() makes the text view the last child, so it draws above
        // the existing siblings.
        parent.addView(textView, parent.getChildCount(), layoutParams);
        textView.setTextColor(Color.RED);
        // Fixed pixel padding moves the text away from the top-left corner; it is not scaled by
        // screen density.
        textView.setPadding(250, 250, 0, 0);
    }

    public void setActions(List<ActionSet> list) {
        String str = "\n";
        for (ActionSet asl : list) {
            for (ActionInput ai : asl.keySet()) {
                // One line per input, for example "-ok (long)", where the name comes from getKey
                // and the press type from isLongPress.
                str += "-" + ai.getKey() + " (" + (ai.isLongPress() ? "long" : "short") + ")\n";
            }
        }
        textView.setText(str);
    }

    public static Runnable createShowOverlayAction(final Context context, final RelativeLayout parent, final ActionFiller filler) {
        return new Runnable() {
            // The shown flag and current overlay live in this Runnable, so each Runnable returned
            // has its own toggle state.
            private boolean shown = false;
            private ActionsOverlay overlay;
            private ActionsChangedListener listener;
            @Override
            public void run() {
                if (shown) {
                    // Only the text view is removed; a fresh overlay and listener are created on
                    // the next show.
                    parent.removeView(overlay.textView);
                    filler.removeActionsChangedListener(listener);
                }
                else {
                    overlay = new ActionsOverlay(context, parent);
                    listener = new ActionsChangedListener() {
                        @Override
                        public void onActionsReset() {
                            overlay.setActions(filler.getActionSets());
                        }
                    };
                    filler.addActionsChangedListener(listener);
                }
                shown = !shown;
            }
        };
    }
}
