/*
 * Toggle presenter that handles two view ids without calling a getter: the icon container is
 * always hidden, and the container shade follows the item's shade flag. Every other view binds by
 * reflection.
 */
package com.cisco.sfp.common.kv3;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv3.model.IAssetContainerShade;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.Branding;

public class Kv3GenericTogglePlayablePresenter extends Kv3GenericTogglePresenter {

    public Kv3GenericTogglePlayablePresenter(Branding branding, int layoutId, int... viewIds) {
        super(branding, layoutId, viewIds);
    }

    @Override
    protected void bind(Object item, Binder binder, View view, String getterName) {
        if (view != null) {
            if (view.getId() == R.id.iconContainer) {
                view.setVisibility(View.GONE);
            } else if (view.getId() == R.id.assetContainerShade) {
                // Items that do not implement IAssetContainerShade leave the shade's visibility as
                // it was.
                if(item instanceof IAssetContainerShade ) {
                    view.setVisibility(((IAssetContainerShade) item).hasContainerShade() ?
                                                View.VISIBLE : View.GONE);
                }
            } else {
                super.bind(item, binder, view, getterName);
            }
        }
    }
}
