package com.cisco.sfp.common.views;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static boolean isRTL(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Results must follow the children's order, or binarySearch cannot locate values.
     */
    public interface Comparator<V extends View, L> {

        /**
         * compare a given layout to a specific value.
         * elements must be sorted in the layout.
         * @param layout layout to compare
         * @param value value to compare to
         * @return a negative value if the child has a value less than the given value, 0 if it equals, a positive value if it is bigger.
         */
        public int compare(V layout, L value);
    }

    /**
     * look into layout to find the given value.
     * @return the index of the child, or -(insertion point) - 1 if not found.
     */
    public static <V extends View, L> int binarySearch(ViewGroup layout, L value, Comparator<V,L> comparator) {
        int low = 0;
        int high = layout.getChildCount() - 1;
        int cmp = 1;

        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift keeps
            // mid correct even if the sum overflows.
            int mid = low + high >>> 1;

            // Every child must be of type V for the comparator to accept it.
            cmp = comparator.compare((V)layout.getChildAt(mid), value);

            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp == 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // The result is always negative when the value is not found. Example: a value between
        // children 1 and 2 gives -3, and an empty layout gives -1.
        return -(low + 1);
    }
}
