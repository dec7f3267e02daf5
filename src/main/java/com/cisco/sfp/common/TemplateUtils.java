package com.cisco.sfp.common;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.View;
import android.view.ViewParent;

/**
 * Miscellaneous utilities related to the {@link com.cisco.sfp.common.Template} system.
 */
public final class TemplateUtils {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private TemplateUtils() {
    }

    /**
     * Returns the first ancestor of {@code view} that is a {@link Template} or {@code null} if
     * there is no parent that is a template.
     */
    public static final Template getTemplateAncestor(View view) {
        // The search starts at the parent, so a view that is itself a Template is not returned for
        // itself.
        ViewParent parent = view.getParent();
        // The loop ends at the root of the hierarchy, whose parent is null.
        while (!(parent instanceof Template) && (parent != null)) {
            parent = parent.getParent();
        }
        // This will either be a valid template.
        // Or it will be 'null' indicating there is no template parent.
        return (Template) parent;
    }

    /**
     * Flatten and print the {@link com.cisco.sfp.common.TemplateList} tree starting at {@code root}.
     */
    public static void dump(TemplateList root) {
        dump("", root);
    }

    /**
     * Recurses into nested TemplateList elements. Each level adds two spaces of indent, and every
     * other element is logged on its own line.
     */
    private static void dump(String indent, TemplateList root) {
        int count = root.getCount();
        Log.d("Template", indent + root + " => " + count + " elements");
        String childIndent = indent + "  ";
        for (int i = 0; i < count; i += 1) {
            Object element = root.get(i);
            if (element instanceof TemplateList) {
                dump(childIndent, (TemplateList) element);
            } else {
                Log.d("Template", childIndent + element);
            }
        }
    }

    /**
     * Returns the index of the searched element, if it is contained in {@code list};
     * otherwise, <tt>(-(<i>insertion point</i>) - 1)</tt>. The
     * <i>insertion point</i> is defined as the point at which the element would be inserted into
     * the list: the index of the first element greater than the key, or the element count if all
     * elements in the list are less than the specified key. Note that this guarantees that
     * the return value will be >= 0 if and only if the key is found.
     */
    public static <I, V> int binarySearch(
            TemplateList<I> list, V key, Comparator<I, V> comparator) {
        int low = 0;
        // Starting mid at the count and val at 1 makes an empty list return -1, which is insertion
        // point 0.
        int mid = list.getCount();
        int high = mid - 1;
        int val = 1;

        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            mid = (low + high) >>> 1;
            val = comparator.compare(list.get(mid, false), key);

            if (val < 0) {
                low = mid + 1;
            } else if (val == 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // If val < 0, the last probe was below the key, so the insertion point is mid + 1 and the
        // result is -mid - 2. Otherwise the insertion point is mid and the result is -mid - 1.
        // Example: searching 25 in {10, 20, 30} ends at mid 2 with val > 0, giving -3 (insertion
        // point 2).
        return -mid - (val <= 0 ? 2 : 1); // key not found.
    }

    /**
     * Interface used to provide static comparison of a {@link com.cisco.sfp.common.TemplateList}
     * containing elements of type I against a value of type V.
     */
    public interface Comparator<I, V> {

        /**
         * Return the integer result of comparing element versus value:
         * <0 implies element less than value, == 0 implies element equals value
         * and >0 implies element greater than value.
         */
        int compare(I element, V value);

    }

    /**
     * Data observer that ignores all notifications.
     */
    public static class SimpleDataObserver extends ObjectAdapter.DataObserver {

        /**
         * The empty overrides let subclasses override only the callbacks they need.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

    }

}
