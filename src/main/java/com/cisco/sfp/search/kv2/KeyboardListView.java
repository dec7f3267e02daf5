/*
 * A row of keyboard keys in which only enabled keys take the selection; moves change mSelection
 * and call notifyChange instead of scrolling. When a move finds no enabled key from the current
 * selection, the enclosing SimpleListView scrolls to its first row, and deselecting returns the
 * selection to the default index.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.common.views.SkipElementListView;
import com.cisco.sfp.search.model.api.asset.KeyAsset;

/**
 * List view of keyboard keys in which only enabled keys can be selected.
 * Keys with several characters get additional spacing.
 */
public class KeyboardListView extends SkipElementListView {

    private static final int ADDITIONAL_DECORATION_FOR_SEVERAL_CHARS = 8;

    /**
     * Constructor
     *
     * @param context Activity context
     * @param attrs   view attributed sets
     */
    public KeyboardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        boolean justInEdgeOfList = position == mSelection;
        int h = getNextSelectablePosition(position);
        // A found key becomes the selection; when this row is not selected, setSelected(false)
        // then resets it to the default index through scrollToPosition.
        if (justInEdgeOfList && h == -1) {
            ViewParent parent = getParent();
            if (parent instanceof SimpleListView) {
                ((SimpleListView) parent).smoothScrollToPosition(0);
            }
        } else if (h != -1) {
            mSelection = h;
            setSelected(isSelected);
            notifyChange();
        }
    }

    @Override
    protected boolean isElementSelectable(Object item, int pos) {
        return ((KeyAsset) item).isEnabled();
    }

    @Override
    public void scrollToPosition(int position) {
        // Moves only the selection; nothing scrolls.
        mSelection = getAvailablePosition(position, false);
        notifyChange();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(final boolean selected) {
        if (!selected) {
            // Reset before super.setSelected, so a deselected row holds its default key.
            scrollToPosition(getDefaultIndex());
        }
        super.setSelected(selected);
    }

    @Override
    public void notifyChange() {
        if (isSelected) {
            selectOneChildren();
        }
        super.notifyChange();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(final int gap) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int position = getChildAdapterPosition(view);
                Object item = oa.get(position);
                int additionalOffset = 0;
                if (item instanceof KeyAsset) {
                    String t = ((KeyAsset) item).getText();
                    if (t != null && t.length() > 1) {
                        additionalOffset = ADDITIONAL_DECORATION_FOR_SEVERAL_CHARS;
                    }
                }
                // Keys whose text is longer than one character get 8 extra on both sides, except
                // the first item, whose left gets offset instead. Example: gap 10, key "abc" at
                // position 3: left +8, right +18; key "a" at position 0: left +offset, right +10.
                if (position == 0) {
                    outRect.set(outRect.left + offset, outRect.top, outRect.right + gap + additionalOffset,
                            outRect.bottom);
                } else {
                    outRect.set(outRect.left + additionalOffset, outRect.top, outRect.right + gap + additionalOffset,
                            outRect.bottom);
                }
            }
        };
    }

}
