package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.views.ScrollerCustomList;

/**
 * Scrolls the child of a row to a column. If that row has no child view yet, the event is parked
 * and replayed from onViewAdded.
 */
public abstract class Kv2CustomListOfListView<E extends ListOfListEvent> extends ScrollerCustomList {
    /**
     * At most one pending event is kept, and a newer unmatched event overwrites it.
     */
    private E lastEvent;

    public Kv2CustomListOfListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An event without a new value for both row and column is ignored and leaves any pending event
     * untouched.
     */
    public void onStateChanged(final E event) {

        // check if state includes both row and column setting
        if (event.getRow().newValue != null && event.getColumn().newValue!= null) {
            View child = getChildWithPosition(event.getRow().newValue);
            if (child != null) {
                scrollToPosition(child, event);
                // A successful scroll drops any older pending event, so that event cannot fire
                // later on an unrelated view.
                lastEvent = null;
            } else {
                // keep for later scrolling when the children are added (delayed)
                lastEvent = event;
            }
        }
    }

    protected void scrollToPosition(final View child, final E event) {
        // A scroll counts as a new screen when the row changed or the column jumped with a quantum
        // leap.
        scrollToColumn(
                child,
                event.getColumn().newValue,
                event.getRow().changed || event.getColumn().quantumLeap);
    }

    protected abstract void scrollToColumn(View view, Integer column, boolean isNewScreen);

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Only the child added at the pending row triggers the scroll; other additions leave the
        // event pending.
        if (lastEvent != null &&
                lastEvent.getRow().newValue == getChildLayoutPosition(child)) {
            // we have received a pending lastEvent, scroll to the new view and forget the lastEvent
            scrollToPosition(child, lastEvent);
            lastEvent = null;
        }
    }
}
