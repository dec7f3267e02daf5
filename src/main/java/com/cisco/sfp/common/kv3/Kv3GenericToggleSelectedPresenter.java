/*
 * Toggle presenter whose holders add an optional selected copy; the inherited binding fills it
 * with the same item data as the focus copies.
 */
package com.cisco.sfp.common.kv3;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.common.misc.Branding;

public class Kv3GenericToggleSelectedPresenter extends Kv3GenericTogglePresenter {

    public Kv3GenericToggleSelectedPresenter(Branding branding, int layoutId, int... viewIds) {
        super(branding, layoutId, viewIds);
    }

    @Override
    protected Presenter.ViewHolder newGenericViewHolder(View view, int layoutId, int[] viewIds) {
        return new Kv3SelectedViewHolder(view, layoutId, viewIds);
    }

}
