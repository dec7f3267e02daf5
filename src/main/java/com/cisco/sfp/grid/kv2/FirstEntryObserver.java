/*
 * Turns leanback ObjectAdapter change notifications into one onFirstEntryChanged callback, fired
 * on any full change and on range changes, insertions or removals that begin at position 0.
 */
package com.cisco.sfp.grid.kv2;

import android.support.v17.leanback.widget.ObjectAdapter;

public abstract class FirstEntryObserver extends ObjectAdapter.DataObserver {

    @Override
    public void onChanged() {
        onFirstEntryChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Only ranges starting at 0 touch the first entry; a change at position 3, for example,
        // fires nothing.
        if (positionStart == 0) {
            onFirstEntryChanged();
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart == 0) {
            onFirstEntryChanged();
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (positionStart == 0) {
            onFirstEntryChanged();
        }
    }

    protected abstract void onFirstEntryChanged();
}
