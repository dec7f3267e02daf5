/*
 * Shows the full-content results as a vertical list of rows, each row a horizontal strip that can
 * scroll to a column. init loads the results, picks a layout-specific y for the second row and
 * subscribes to the controller. Each controller event is first stored as the current result event
 * (or clears it), then scrolls, focuses and unfocuses rows. update overrides the base layout only
 * while the cursor lies from -1 up to 0, the stretch between the category view and the results,
 * and otherwise defers to the base class. Rows that attach later while scrolling get their focus
 * and column restored from the stored event in onChildAttachedToWindow.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2CustomListOfListView;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;

public class Kv2FullcontentResultListView extends Kv2CustomListOfListView<ListOfListEvent> {

    /**
     * Resting y of the second row while the category view is shown; set in init from the row
     * layout and used by update as that row's starting point.
     */
    private int yLine2WhenCategoryIsShown;

    /**
     * Last Result event from the controller, or null after any other event;
     * onChildAttachedToWindow reads it to restore focus on newly attached rows.
     */
    private Kv2FullContentEvent.Result currentResultEvent = null;

    public Kv2FullcontentResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Kv2FullContentConfig config, int presenterId) {
        init(new LinePresenter(config.branding, presenterId));
        setAnimationDuration(480);

        setData(config.model.getResults());
        // Each row layout gets its own second-row y; any layout other than the two named ones
        // takes the last value.
        if (presenterId == R.layout.kv2_fullcontent_row_16_9_view) {
            yLine2WhenCategoryIsShown = 966;
        } else if (presenterId == R.layout.kv2_fullcontent_row_2_3_view) {
            yLine2WhenCategoryIsShown = 1092;
        } else {
            yLine2WhenCategoryIsShown = 1047;
        }
        
        config.controller.registerObserver(new Observer<Kv2FullContentEvent>() {

            @Override
            public void onStateChanged(Kv2FullContentEvent state) {
                // Stored before the transition handling below, so rows attached by the scroll it
                // starts already see the new row and column.
                if (state instanceof Kv2FullContentEvent.Result) {
                    currentResultEvent = (Kv2FullContentEvent.Result) state;
                } else {
                    currentResultEvent = null;
                }

                if (state instanceof Kv2FullContentEvent.CategoryToResult || state instanceof Kv2FullContentEvent.StartToResult) {
                    // Restore focus knowing row/column focus.
                    // Or CATEGORY TO RESULT
                    Integer i = currentResultEvent.getRow().newValue;
                    if (i != null) {
                        boolean teleported = state instanceof Kv2FullContentEvent.StartToResult;
                        // A jump from the start positions the list, focus and column at once;
                        // arriving from the category animates all three.
                        if (teleported) {
                            scrollToPosition(i);
                        } else {
                            smoothScrollToPosition(i);
                        }
                        // The target row may not be laid out yet, so null is possible; such a row
                        // gets its focus later, when it attaches.
                        View view = getChildWithPosition(i);
                        if (view != null) {
                            setRowFocused(view, true, teleported);
                            scrollToColumn(view, currentResultEvent.getColumn().newValue, teleported);
                        }
                    }
                } else if (state instanceof Kv2FullContentEvent.ResultToCategory) {
                    // Update row/column focus
                    View view = getChildWithPosition(0);
                    // Leaving for the category unfocuses row 0, which also returns it to column 0,
                    // then asks for position -1; update handles cursor values from -1 up to 0 by
                    // placing the first two rows itself.
                    setRowFocused(view, false, false);
                    smoothScrollToPosition(-1);
                } else if (state instanceof Kv2FullContentEvent.ResultToResult) {
                    // Update row/column focus
                    Kv2FullcontentResultListView.this.onStateChanged((Kv2FullContentEvent.ResultToResult) state);
                }
            }
        });
    }

    @Override
    protected void update() {
        // Example: a cursor of -0.5 gives v = 0.5, so Utils.mix gets 0.5 for row 0 between 702 and
        // yCoordinates[halfNbViews] and for row 1 between yLine2WhenCategoryIsShown and
        // yCoordinates[halfNbViews + 1]; rows at other positions are not moved here, and a cursor
        // of exactly 0 goes to the base class.
        if (currentCursor < 0 && currentCursor >= -1) {
            // Between the category view and the results: interpolate the first two rows.
            float v = currentCursor + 1;

            for (int i = 0; i < nbViews; ++i) {
                SingletonView view = views.get(i);
                int position = getChildLayoutPosition(view);

                if (position == 0) {
                    view.setTranslationY(Utils.mix(702, yCoordinates[halfNbViews], v));
                } else if (position == 1) {
                    view.setTranslationY(Utils.mix(this.yLine2WhenCategoryIsShown, yCoordinates[halfNbViews + 1], v));
                }
            }
        } else {
            super.update();
        }
    }

    /**
     * A row change or a teleport scrolls to the row, focuses it at the new column and unfocuses
     * the old row; a column-only move just scrolls the current row. Nothing happens when the new
     * row is null.
     */
    public void onStateChanged(Kv2FullContentEvent.ResultToResult state) {
        // Update row/column focus
        Integer i = state.getRow().newValue;
        boolean changed = state.getRow().changed;
        boolean teleported = state.getRow().quantumLeap;

        if (i != null) {
            Integer newValue = state.getColumn().newValue;
            if (changed || teleported) {
                // Restore focus knowing row/column focus.
                if (!teleported) {
                    smoothScrollToPosition(i);
                } else {
                    scrollToPosition(i);
                }

                // Restore the focused element.
                View view = getChildWithPosition(i);
                if (view != null) {
                    setRowFocused(view, true, false);
                    scrollToColumn(view, newValue, false);
                }

                // The old row is unfocused, which also scrolls it back to column 0; if it is no
                // longer attached, setRowFocused skips it through its null check.
                Integer oldValue = state.getRow().oldValue;
                if (oldValue != null) {
                    View oldView = getChildWithPosition(oldValue);
                    setRowFocused(oldView, false, false);
                }
            } else {
                // Same row: only the column moves, and a detached row is ignored by
                // scrollToColumn.
                scrollToColumn(getChildWithPosition(i), state.getColumn().newValue, false);
            }
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // Before any Result event, or after leaving the results, attached rows keep whatever state
        // they already have.
        if (currentResultEvent != null) {
            Integer i = currentResultEvent.getRow().newValue;
            // A child is the focused row when it is the view now at the stored row position; focus
            // is applied with teleport so a freshly attached row snaps to its state instead of
            // animating.
            boolean isFocused = i != null ? child.equals(getChildWithPosition(i)) : false;
            if (isFocused) {
                // Restore focus knowing row/column focus.
                setRowFocused(child, true, true);
                scrollToColumn(child, currentResultEvent.getColumn().newValue, true);
            } else {
                setRowFocused(child, false, true);
            }
        }
    }

    @Override
    protected void scrollToColumn(View view, Integer index, boolean teleported) {
        if (view != null) {
            // Every child of this list must be a Kv2FullContentRowView, or the cast throws.
            Kv2FullContentRowView rowView = (Kv2FullContentRowView) view;
            rowView.scroll(index, teleported);
        }
    }

    private void setRowFocused(View view, boolean focused, boolean teleported) {
        if (view != null) {
            Kv2FullContentRowView fullContentRow = (Kv2FullContentRowView) view;
            fullContentRow.setFocused(focused, teleported);
            // Unfocusing also sends the row back to column 0, so a row that is left and later
            // revisited starts from its first item unless a column is given.
            if (!focused) {
                scrollToColumn(view, 0, teleported);
            }
        }
    }

    protected class LineViewHolder<B extends Kv2Branding, I extends Kv2UiLine> extends AdvancedViewHolder<I> {

        private final Kv2HighlightItemView<B, I> itemView;
                
        public LineViewHolder(B branding, View view) {
            super(view);
            // The presenter layout's root view must be a Kv2HighlightItemView; it receives the
            // branding once, when the holder is created.
            itemView = (Kv2HighlightItemView<B, I>) view;
            itemView.init(branding);
        }

        private FloatValueUpdateListener yListener;

        @Override
        public void bind(Binder binder, final I e) {
            super.bind(binder, e);
            itemView.setSource(e);
        }

        @Override
        public void unbind(Binder binder) {
            super.unbind(binder);
            // Setting the source to null on unbind detaches the item view from the line it showed.
            itemView.setSource(null);
        }

    }

    /**
     * Creates the row holders for the results, passing the shared branding and the row layout
     * chosen in init.
     */
    class LinePresenter extends AdvancedPresenter<Kv2UiLine, Kv2FullContentBranding, LineViewHolder<Kv2FullContentBranding, Kv2UiLine>> {

        protected LinePresenter(Kv2FullContentBranding branding, int presenterId) {
            super(branding, presenterId, Mode.Direct);
        }

        @Override
        protected LineViewHolder<Kv2FullContentBranding, Kv2UiLine> buildViewHolder(View view, ViewGroup parent) {
            return new LineViewHolder<>(branding, view);
        }
        
    }

}
