/*
 * Reports list content changes: a full refresh, or a range of positions inserted, changed or
 * removed.
 */
package com.cisco.sfp.common.model.tags;

public interface HasNotifyImpl {

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    void notifyChanged();

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRangeChanged(int positionStart, int itemCount);
}
