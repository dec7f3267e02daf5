/*
 * Toggle presenter whose holders carry an optional disabled copy. That copy is switched from the
 * item's enabled flag before the data is bound into every copy.
 */
package com.cisco.sfp.common.kv3;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.search.model.api.asset.KeyAsset;

public class Kv3GenericToggleDisabledPresenter extends Kv3GenericTogglePresenter {

    public Kv3GenericToggleDisabledPresenter(Branding branding, int layoutId, int... viewIds) {
        super(branding, layoutId, viewIds);
    }

    @Override
    protected Presenter.ViewHolder newGenericViewHolder(View view, int layoutId, int[] viewIds) {
        return new Kv3DisabledViewHolder(view, layoutId, viewIds);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
        // Only KeyAsset items set the enabled state; any other item leaves the holder in whatever
        // state it already had.
        if (object instanceof KeyAsset) {
            final Kv3DisabledViewHolder vh = (Kv3DisabledViewHolder) viewHolder;
            vh.enable(((KeyAsset) object).isEnabled());
        }
        super.onBindViewHolder(viewHolder, object);
    }

}
