/*
 * Shows two adapters as one list with a single Stuff placeholder between them. Positions below the
 * first adapter's size read from it, the next position is the placeholder, and later positions
 * read from the second adapter shifted back by size1 + 1. Change events from each source are sent
 * on with their positions moved by that same offset, so observers of the merged list get correct
 * indexes. Example: sizes 3 and 2 give a total of 6, position 3 is the placeholder and position 5
 * is item 1 of the second adapter.
 */
package com.cisco.sfp.search.kv2;

import android.support.v17.leanback.widget.ObjectAdapter;

public class KeywordAdapterMerger extends ObjectAdapter {
    final ObjectAdapter adapter1;
    final ObjectAdapter adapter2;

    public KeywordAdapterMerger(ObjectAdapter adapter1, ObjectAdapter adapter2) {
        this.adapter1 = adapter1;
        // Field initializers run before this constructor body, so both observer fields are already
        // set when they are registered.
        this.adapter1.registerObserver(firstObserver);

        this.adapter2 = adapter2;
        this.adapter2.registerObserver(secondObserver);
    }

    final Stuff stuff = new Stuff();

    public static final class Stuff {

    }

    @Override
    public int size() {
        // The placeholder is always counted, so the size is at least 1 even when both sources are
        // empty.
        return
                adapter1.size() +
                        1 /*stuff between*/ +
                        adapter2.size();
    }

    @Override
    public Object get(int i) {
        Object result;

        int size1 = adapter1.size();

        if (i < size1) {
            result = adapter1.get(i);

        } else if (i == size1) {
            result = stuff;

        } else {
            // Example: with size1 = 3, i = 4 reads item 0 of the second adapter.
            result = adapter2.get(i - size1 - 1);

        }

        return result;
    }

    final ObjectAdapter.DataObserver firstObserver = new ShiftedDataObserver() {
        @Override
        int getOffset() {
            return 0;
        }
    };

    final ObjectAdapter.DataObserver secondObserver = new ShiftedDataObserver() {
        @Override
        int getOffset() {
            // The offset is read when each event arrives, so it follows the current size of the
            // first adapter.
            return stuffPos();
        }
    };

    public int stuffPos() {
        return adapter1.size() + 1;
    }

    public boolean isList2Empty() {
        return 0 == adapter2.size();
    }

    private abstract class ShiftedDataObserver extends ObjectAdapter.DataObserver {
        abstract int getOffset();

        @Override
        public void onChanged() {
            // A full change is forwarded without an offset, because it refreshes the whole merged
            // list.
            notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getOffset(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getOffset(), itemCount);
        }
    }
}
