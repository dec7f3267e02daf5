/*
 * Switches the screen overlay image to match where the inner list is scrolled. The outer list's
 * changes re-attach a listener to its first child whenever that child is a ClampedListView. The
 * inner list's selection then chooses the image: 0 shows the keyboard, 1 the keyboard with results
 * below, and anything higher shows results.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.view.View;

import com.cisco.sfp.common.ChangeListener;
import com.cisco.sfp.common.ScreenLayoutOverlayHandler;
import com.cisco.sfp.common.views.SimpleListView;

public class SearchScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandler implements ChangeListener {
    private static final String KEYBOARD = "K_Search_search_keyboard.png";
    private static final String RESULTS = "K_Search_search_results.png";
    private static final String KEYBOARD_AND_RESULTS_BELOW = "K_Search_search_keyboard_results.png";

    final SimpleListView list;
    ClampedListView clampedListView;
    /**
     * Maps the inner list's selection to an image; until an inner list is found, the keyboard
     * image is used.
     */
    final ChangeListener changeListener = new ChangeListener() {
        @Override
        public void onChange() {
            if (null != clampedListView) {
                int postion = clampedListView.getSelection();

                if (0 == postion) {
                    setUri(KEYBOARD);
                } else if (1 == postion) {
                    setUri(KEYBOARD_AND_RESULTS_BELOW);
                } else {
                    // need to be scrolling by
                    setUri(RESULTS);
                }
            } else {
                setUri(KEYBOARD);
            }
        }
    };
    public SearchScreenLayoutOverlayHandler(Context context, SimpleListView list) {
        super("kv2", context);

        this.list = list;
        list.addChangeListener(this);
    }

    @Override
    public void onChange() {
        // The old inner list is detached first, so a replaced child stops driving the overlay. If
        // the new first child is not a ClampedListView, the old reference is kept but no longer
        // listened to.
        if (clampedListView != null) {
            clampedListView.removeChangeListener(changeListener);
        }

        View view = list.getChildAt(0);
        if (view instanceof ClampedListView) {
            clampedListView = (ClampedListView) view;

            clampedListView.addChangeListener(changeListener);

            // Each new attach resets the overlay to the keyboard image, whatever the current
            // selection is.
            setUri(KEYBOARD);
        }
    }
}
