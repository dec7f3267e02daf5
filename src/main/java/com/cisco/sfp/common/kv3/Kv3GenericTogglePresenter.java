/*
 * Presenter for focus-aware layouts: it creates holders with focused and unfocused copies and
 * binds the item into each copy. Both looks therefore show the same data, and only alpha or
 * visibility differs between them.
 */
package com.cisco.sfp.common.kv3;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.Branding;

public class Kv3GenericTogglePresenter extends Kv3GenericPresenter {

    public Kv3GenericTogglePresenter(Branding branding, int layoutId, int... viewIds) {
        super(branding, layoutId, viewIds);
    }

    @Override
    protected Presenter.ViewHolder newGenericViewHolder(View view, int layoutId, int[] viewIds) {
        return new Kv3FocusViewHolder(view, layoutId, viewIds);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
        final int n = viewIds.length;

        // Covers every sub-holder, including disabled or selected copies added by subclasses;
        // views[i] and getterNames[i] share their index with viewIds.
        for (Kv3SubViewHolder dualViewHolder : ((Kv3ViewHolder) viewHolder).getSubViewHolders()) {
            final View[] views = dualViewHolder.views;
            final Binder binder = branding.getBinder();
            for (int i = 0; i < n; ++i) {
                bind(object, binder, views[i], getterNames[i]);
            }
        }
    }
}
