/*
 * Caches views[i] for viewIds[i] within one copy of the layout; absent ids stay null and are
 * skipped on bind.
 */
package com.cisco.sfp.common.kv3;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

class Kv3SubViewHolder extends Presenter.ViewHolder {

    final View[] views;

    public Kv3SubViewHolder(View view, int[] viewIds) {
        super(view);
        // The copy itself never takes focus, so focus stays with the enclosing item view.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        final int n = viewIds.length;
        views = new View[n];
        for (int i=0; i<n; ++i) {
            views[i] = view.findViewById(viewIds[i]);
        }
    }

}
