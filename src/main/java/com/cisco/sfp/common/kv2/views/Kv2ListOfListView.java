/*
 * Routes row and column state events to the matching row view. If the row's view exists, it is
 * scrolled to the column at once; otherwise the event is kept in lastEvent and applied when a view
 * at that layout position is added. Subclasses decide how a row scrolls.
 */
package com.cisco.sfp.common.kv2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.views.SimpleListView;

/**
 * List of rows, each scrolled to its column on state changes.
 * */
public abstract class Kv2ListOfListView<E extends ListOfListEvent> extends SimpleListView {
	/**
	 * Holds at most one pending event; a newer event for a row not yet shown replaces it.
	 */
	protected E lastEvent;

	public Kv2ListOfListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void onStateChanged(E event) {
		Integer row = event.getRow().newValue;
		// Events without a new row or column are ignored and leave any pending event in place.
		if (row != null && event.getColumn().newValue != null) {
			View child = getChildWithPosition(row);
			if (child != null) {
				scrollToPosition(child, event);
				lastEvent = null;
			} else {
				// apply once the row view is added
				lastEvent = event;
			}
		}
	}

	protected void scrollToPosition(View view, E event) {
		scrollToColumn(view, event.getColumn().newValue,
				event.getRow().changed || event.getColumn().quantumLeap, event );
	}

	protected abstract void scrollToColumn(View view, Integer column, boolean bigMove, E event);

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		onViewAddedApplyEvent(child);
	}

	protected void onViewAddedApplyEvent(View child) {
		// The row's newValue was checked as non-null before the event was stored, so the Integer
		// unboxes for this comparison.
		if (lastEvent != null && lastEvent.getRow().newValue == getChildLayoutPosition(child)) {
			scrollToPosition(child, lastEvent);
			lastEvent = null;
		}

	}
}
