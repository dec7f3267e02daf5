/*
 * Shows the rows of a PIN keyboard as a vertical list and keeps that list in step with the message
 * controller's row and column events. init sets up an item presenter that inflates each row from
 * the keyboard item layout, then registers this list as an observer of the controller. When a
 * selected row's child view already exists, onStateChanged scrolls to it. When it does not, the
 * event is kept in lastEvent, and onViewAddedApplyEvent replays it once a child at that layout
 * position is attached.
 */
package com.cisco.sfp.message.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;
import com.cisco.sfp.message.kv3.control.Kv3MessageController;
import com.cisco.sfp.message.kv3.model.api.Kv3UxItem;
import com.cisco.sfp.message.kv3.model.api.Kv3UxModel;

public class Kv3MessageVerticalList extends Kv3VerticalList<Kv3UxItem> {

    /**
     * Constructor called during view inflating process from the Xml.
     */
    public Kv3MessageVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Call this after inflation. Registering with the controller here is what makes every later
     * controller state change reach onStateChanged.
     */
    public void init(final Kv2Branding branding, Kv3UxModel model, Kv3MessageController controller, FloatScroller yAnimator) {
        super.init(new ItemPresenter(branding), model, yAnimator);
        controller.registerObserver(this);
    }

    /**
     * Builds one MyItemViewHolder for each row view inflated from the keyboard item layout, and
     * all of them share the branding passed to init.
     */
    class ItemPresenter extends AdvancedPresenter<Kv3UxItem, Kv2Branding, Kv2HighlightItemListView<Kv3UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv3UxItem>> {
        protected ItemPresenter(Kv2Branding branding) {
            super(branding, R.layout.kv3_message_keyboard_item_view, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv3UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv3UxItem> buildViewHolder(View itemView, ViewGroup parent) {
            return new MyItemViewHolder(branding, itemView);
        }
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv3UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv3UxItem> {
        public MyItemViewHolder(Kv2Branding ui, View view) {
            super(ui, view);
        }

        /**
         * The cast assumes the root of the item layout is a Kv3PinKeyboardItemView; any other root
         * view would throw ClassCastException here.
         */
        @Override
        public void applyEffect(float scrollingPosition, int effectWindowSize) {
            ((Kv3PinKeyboardItemView) view).applyEffect(scrollingPosition, effectWindowSize);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onStateChanged(ControllerEvent event) {
        // Only list-of-list events carry a row and a column, so other events are ignored.
        if ((event instanceof ListOfListEvent)) {
            ListOfListEvent nolEvent = (ListOfListEvent) event;
            Integer newRow = nolEvent.getRow().newValue;
            // A null or negative row leaves any pending lastEvent as it is. A valid row without a
            // column value is dropped as well.
            if (newRow != null && newRow >= 0) {
                if (nolEvent.getColumn().newValue == null) {
                    return;
                }
                // If no attached child has this position yet, for example row 5 while only rows 0
                // to 3 are laid out, the event is deferred below.
                View view = getChildWithPosition(newRow);
                if (view != null) {
                    scrollToPosition(view, nolEvent);
                    // Clearing the deferred event stops an older, unresolved event from scrolling
                    // the list later when its row finally attaches.
                    lastEvent = null;
                    return;
                }
                // Only the latest unresolved event is kept, and a newer one replaces it.
                lastEvent = nolEvent;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewAddedApplyEvent(View child) {
        if (lastEvent != null) {
            // The Integer row is unboxed for this comparison. Events stored by onStateChanged
            // always have a non-null row of 0 or more, so they cannot fail here.
            if (lastEvent.getRow().newValue == getChildLayoutPosition(child)) {
                scrollToPosition(child, lastEvent);
                lastEvent = null;
            }
        }
    }
}
