/*
 * A vertical list of rows, each a horizontal SimpleListView, that follows FullContentEvents. A
 * result event selects the list, scrolls to the event's row and then scrolls that row to the
 * event's column. Any other event deselects it and scrolls every visible row back to its first
 * item. A row's view may not exist right after the vertical scroll starts, so the column scroll
 * retries on a delay until the row appears or the retries run out.
 */
package com.cisco.sfp.fullcontent.common;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.fullcontent.UpListView;
import com.cisco.sfp.fullcontent.control.FullContentEvent;

/**
 * A result list that handles the logic of post scroll after focus.
 */
public class FCMainResultList extends UpListView {

  public FCMainResultList(final Context ctx, final AttributeSet attrs) {
    super(ctx, attrs);
  }
  
  @Override
  public void setSelected(boolean selected) {
    
    super.setSelected(selected);
    if (!selected) {
      // Every child is cast to SimpleListView, so every child of this list must be a row of that
      // type.
      for (int i = getChildCount() - 1; i >= 0 ; i--) {
        final SimpleListView child = (SimpleListView)getChildAt(i);
        child.smoothScrollToPosition(0);
      }
    }
  }
  
  @Override
  public boolean isSelected() {
    // Returns the isSelected field from the superclass rather than the View's own selected flag.
    return isSelected;
  }
  
  @Override
  public void smoothScrollEverythingToPosition(final int row) {
    // Read before the super call below, which scrolls to the new row.
    final int oldRow = mSelection;
    // the previously selected row is scrolled back to its first column
    if (oldRow != row) {
      smoothScrollRowToPosition(oldRow, 0, 0);
    }
    super.smoothScrollEverythingToPosition(row);
  }

  /**
   * 15 retries 150 ms apart give a missing row about 2.25 seconds to appear before the column
   * scroll is dropped.
   */
  private static final int NB_RETRIES = 15;
  private static final long WAIT_BETWEEN_RETRIES = 150l;

  protected void smoothScrollRowToPosition(final int row, final int column, final int retries) {
    final SimpleListView child = (SimpleListView) getChildWithPosition(row);

    if (child != null) {
      child.smoothScrollToPosition(column);
    } else if (retries > 0) {
      // the row view may not exist yet, try again later
      postDelayed(new Runnable() {
        @Override
        public void run() {
          smoothScrollRowToPosition(row, column, retries - 1);
        }
      }, WAIT_BETWEEN_RETRIES);
    }
  }

  public void smoothScrollToPosition(final int row, final int column) {
    // The vertical scroll starts first, giving the row view a chance to exist before the column
    // scroll looks it up.
    smoothScrollEverythingToPosition(row);
    smoothScrollRowToPosition(row, column, NB_RETRIES);
  }

  public void onStateChanged(final FullContentEvent event) {
    if (event instanceof FullContentEvent.ResultEvent) {
      setSelected(true);
      final FullContentEvent.ResultEvent resultEvent = (FullContentEvent.ResultEvent) event;
      smoothScrollToPosition(resultEvent.row, resultEvent.column);
    } else {
      setSelected(false);
    }
  }
}
