/*
 * A keyboard list that skips rows with no enabled key, keeps rows before the merger's stuff
 * position at the top by moving only the selection, and fades in the suggestion rows. When setData
 * receives a KeywordAdapterMerger, the view observes its second adapter; each change runs
 * updateSuggestionList, which compares emptiness across updates and drives setAlphaSuggestionList
 * through an alpha animator. increment and decrement refuse moves that have no selectable target.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.views.SkipElementListView;
import com.cisco.sfp.search.model.api.asset.KeyAsset;

/**
 * Class which takes the decision about whether the suggestion group must be displayed in the keyboard.
 * <p>
 * The suggestion group is faded in the first time it becomes available;
 * else if the suggestion list is already displayed when data are updated,
 * this suggestion group stays displayed only if it is not empty
 */
public class ClampedListView extends SkipElementListView {

    /**
     * Non-null only while the data is a KeywordAdapterMerger; when null, scrolling uses the parent
     * behaviour and alpha changes are skipped.
     */
    private KeywordAdapterMerger adapter;

    /**
     * Maximum nb results in the suggestion group
     */
    public static final int NB_RESULT_MAX = 8;

    /**
     * Whether the suggestion list was empty at the last update
     */
    private boolean isList2Empty = true;

    /**
     * The suggestion list group is displayed only if it is not empty
     */
    private boolean isSuggestionListDisplayed = false;
    /**
     * Alpha animator: changes opacity of the delayed suggestion group
     */
    FloatAnimator suggestionListIntroAnimator = new FloatAnimator();

    /**
     * Constructor
     *
     * @param context Activity context
     * @param attrs   view attributed sets
     */
    public ClampedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(ObjectAdapter data) {
        if (data instanceof KeywordAdapterMerger) {
            // The observer moves from the previous merger's adapter2 to the new one, so only the
            // current merger triggers suggestion updates.
            if (adapter != null) {
                adapter.adapter2.unregisterObserver(dataObserverList2);
            }
            this.adapter = (KeywordAdapterMerger) data;
            adapter.adapter2.registerObserver(dataObserverList2);
            //current adapter update
            if (adapter.adapter2.size() > 0) {
                // Covers suggestions already present, since the observer only hears later changes.
                updateSuggestionList();
            }
        } else {
            if (adapter != null) {
                adapter.adapter2.unregisterObserver(dataObserverList2);
            }
            adapter = null;
        }
        super.setData(data);
    }

    /**
     * The data observer of the suggestion list
     */
    private final ObjectAdapter.DataObserver dataObserverList2 = new ObjectAdapter.DataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            updateSuggestionList();
        }
    };

    /**
     * Controller for list suggestion: the displayed group of results
     */
    private void updateSuggestionList() {
        if (adapter != null) {
            // While displayed, the group stays displayed only as long as adapter2 is non-empty;
            // while hidden, an empty-to-non-empty change sets the animator toward 1.0 over 300
            // with a listener that marks the group displayed once the fraction reaches 1. Example:
            // updates empty, non-empty, non-empty attach one listener, since after the second
            // update isList2Empty is already false.
            if (isSuggestionListDisplayed) {
                isSuggestionListDisplayed = !adapter.isList2Empty();
            } else if (isList2Empty && !adapter.isList2Empty()) {
                suggestionListIntroAnimator.setAnimationDuration(300);
                suggestionListIntroAnimator.setTarget(1.0f);
                suggestionListIntroAnimator.addUpdateListener(
                        new FloatValueUpdateListener() {
                            @Override
                            public void onAnimationUpdate(FloatValue value,
                                                          float animatedFraction) {
                                setAlphaSuggestionList(animatedFraction);
                                if (animatedFraction == 1) {
                                    suggestionListIntroAnimator.removeUpdateListener(this);
                                    isSuggestionListDisplayed = true;
                                }
                            }
                        });

            }
            this.isList2Empty = adapter.isList2Empty();
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected boolean isElementSelectable(Object item, int position) {
        // A row of keys is selectable if at least one key is enabled, so an empty row or one with
        // every key disabled is skipped; each element is cast to KeyAsset. Stuff rows are never
        // selectable and any other row always is.
        if (item instanceof TemplateList) {
            TemplateList ta = (TemplateList) item;
            int n = ta.getCount();
            for (int i = 0; i < n; ++i) {
                if (((KeyAsset) ta.get(i)).isEnabled()) {
                    return true;
                }
            }
            return false;
        }
        if (item instanceof KeywordAdapterMerger.Stuff) {
            return false;
        }
        return true;
    }

    @Override
    public float computeFocusDelta(View child) {
        return super.computeFocusDelta(child);
    }

    public boolean isKeyBoardFocused() {
        return (getSelectedChild() instanceof KeyboardListView);
    }


    @Override
    public void smoothScrollToPosition(int position) {
        int pos = getNextSelectablePosition(position);
        // -1 means no selectable row, and nothing happens. A target before stuffPos only moves
        // mSelection, first scrolling to the top if the selection is at or past stuffPos. Example:
        // stuffPos 3, mSelection 5, target resolving to 1 scrolls to 0 and selects 1.
        if (pos != -1) {
            if (adapter != null) {
                int stuff = adapter.stuffPos();
                if (pos < stuff) {
                    if (mSelection >= stuff) {
                        super.smoothScrollToPosition(0);
                    }
                    mSelection = pos;
                    notifyChange();
                } else {
                    super.smoothScrollToPosition(pos);
                }
            } else {
                super.smoothScrollToPosition(pos);
            }
        }
    }

    /**
     * An empty body, so stopScroll calls have no effect on this view.
     */
    @Override
    public void stopScroll() {
    }

    @Override
    public void scrollToPosition(int position) {
        int pos = getNextSelectablePosition(position);
        if (adapter != null) {
            // Same split as smoothScrollToPosition, without the -1 check.
            if (pos < adapter.stuffPos()) {
                super.scrollToPosition(0);
                mSelection = pos;
                notifyChange();
            } else {
                super.scrollToPosition(pos);
            }
        } else {
            super.scrollToPosition(pos);
        }
    }

    @Override
    public void notifyChange() {
        if (isSelected) {
            selectOneChildren();
        }
        super.notifyChange();
    }

    public boolean isSuggestionListDisplayed() {
        return isSuggestionListDisplayed;
    }

    /**
     * Graphic controller for list suggestion
     * ..in this case the opacity of the suggestion list group
     */
    public void setAlphaSuggestionList(float newOpacity) {
        if (adapter != null) {
            int n = getChildCount();
            int stuffView = adapter.stuffPos();
            for (int i = 0; i < n; ++i) {
                View child = getChildAt(i);
                int inputViewPosition = getChildLayoutPosition(child);
                // Children eight or more positions below the selection go fully transparent;
                // others at or past stuffPos take the new opacity and earlier rows keep theirs.
                // Example: mSelection 2, stuffPos 4: position 10 gets 0, position 6 gets
                // newOpacity, position 3 is unchanged.
                if ((inputViewPosition - mSelection) >= NB_RESULT_MAX) {
                    child.setAlpha(0);
                } else if (inputViewPosition >= stuffView) {
                    child.setAlpha(newOpacity);
                }
            }
        }
    }

    @Override
    protected boolean increment() {
        // When testMove finds no selectable row in that direction this returns false without
        // calling the parent, so the selection stays put.
        return testMove(true) ? false : super.increment();
    }

    @Override
    protected boolean decrement() {
        return testMove(false) ? false : super.decrement();
    }

    private boolean testMove(boolean direction) {
        int newPosition = mSelection + (direction ? 1 : -1);
        int h = getNextSelectablePosition(newPosition);
        // -1 from getNextSelectablePosition for the index one step forward or back means the move
        // is blocked.
        if (h == -1) {
            return true;
        }
        return false;
    }

}
