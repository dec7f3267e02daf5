/*
 * Sends leanback ObjectAdapter change notifications to each registered DataObserver, using the
 * observer list kept by android.database.Observable. Every method walks the list from last to
 * first, so an observer that unregisters itself in its callback does not make others be skipped.
 */
package com.cisco.sfp.common;

import android.support.v17.leanback.widget.ObjectAdapter;

public class DataObservable extends android.database.Observable<ObjectAdapter.DataObserver> {
  public void notifyChanged() {
    for (int i = mObservers.size() - 1; i >= 0; i--) {
      (mObservers.get(i)).onChanged();
    }
  }

  public void notifyItemRangeChanged(int positionStart, int itemCount) {
    for (int i = mObservers.size() - 1; i >= 0; i--) {
      (mObservers.get(i)).onItemRangeChanged(positionStart, itemCount);
    }
  }

  public void notifyItemRangeInserted(int positionStart, int itemCount) {
    for (int i = mObservers.size() - 1; i >= 0; i--) {
      (mObservers.get(i)).onItemRangeInserted(positionStart, itemCount);
    }
  }

  public void notifyItemRangeRemoved(int positionStart, int itemCount) {
    for (int i = mObservers.size() - 1; i >= 0; i--) {
      (mObservers.get(i)).onItemRangeRemoved(positionStart, itemCount);
    }
  }
}
