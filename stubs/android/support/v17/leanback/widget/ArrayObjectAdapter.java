/*
 * Stand-in for leanback-v17's android.support.v17.leanback.widget.ArrayObjectAdapter; the project only
 * makes empty ones, as placeholders.
 */
package android.support.v17.leanback.widget;

import java.util.ArrayList;

public class ArrayObjectAdapter extends ObjectAdapter {
    private final ArrayList<Object> items = new ArrayList<>();

    public ArrayObjectAdapter() {
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object get(int position) {
        return items.get(position);
    }
}
