package com.cisco.sfp.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sets the behavior of element unavailable in a list.
 *
 * @NOTE: this not the best design (we shouldn't access the protected items with the next design)
 */
public abstract class SkipElementListView extends SimpleListView {
    public SkipElementListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * look for the first selectable element from the given position in one direction.
     * @param current the position to start from
     * @param forward true to look forward, false to look backward
     * @return -1 if no element is available
     */
    protected int getAvailablePositionInOneDirection(int current, boolean forward) {
        if(oa != null) {
            final int size = oa.size();
            int max = -1;
            if(size != 0) {
                final int direction = forward ? 1 : -1;
                max = forward ? size : -1;
                // The start position is tested first. Forward stops before size and backward stops
                // before 0. Example: size 5, start 2, backward tests 2, 1, 0.
                while ((forward && current < max) || (!forward && current > max) ) {
                    Object item = oa.get(current);
                    if (isElementSelectable(item, current)) {
                        return current;
                    }
                    current += direction;
                }
            }
        }

        return -1;
    }

    protected int getAvailablePosition(final int current, final boolean forward) {
        int newPosition = getAvailablePositionInOneDirection(current, forward);
        if(newPosition == -1) {
            // The fallback starts one step past current in the opposite direction, because current
            // was already tested. Example: forward from 3 fails, then backward from 2.
            newPosition = getAvailablePositionInOneDirection(current + (forward ? -1 : 1), !forward);
        }
        return newPosition;
    }

    protected int getNextSelectablePosition(final int position) {
        // Staying on the selection searches backward first, then forward. Otherwise only the
        // direction of movement is searched, which can return -1.
        if(position == mSelection) {
            return getAvailablePosition(position, false);
        } else {
            final boolean forward = mSelection < position;
            return getAvailablePositionInOneDirection(position, forward) ;
        }
    }

    protected abstract boolean isElementSelectable(Object item, int position);
}
