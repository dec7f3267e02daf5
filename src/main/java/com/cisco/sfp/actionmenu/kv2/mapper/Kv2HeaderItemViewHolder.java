/*
 * Shows a header item's text in the single TextView found under R.id.line. bind and unbind go
 * through the base class first and then the Binder. All three view getters return null.
 */
package com.cisco.sfp.actionmenu.kv2.mapper;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2HeaderItem;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.misc.Binder;

public class Kv2HeaderItemViewHolder extends Kv2AbstractViewHolder<Kv2HeaderItem> {

    public final TextView line;

    public Kv2HeaderItemViewHolder(View assetView) {
        super(assetView);
        line = (TextView) assetView.findViewById(R.id.line);
    }

    @Override
    public void bind(Binder binder, Kv2HeaderItem asset) {
        super.bind(binder, asset);
        // The text is set through the Binder rather than directly on the view. unbind releases the
        // same view.
        binder.bind(line, asset.getLine());
    }

    @Override
    public void unbind(Binder binder) {
        super.unbind(binder);
        binder.unbind(line);
    }

    @Override
    public final View getAsset() {
        // No asset, focus or unfocus view is returned for a header, so these getters give null.
        return null;
    }

    @Override
    public final View getFocus() {
        return null;
    }

    @Override
    public final View getUnfocus() {
        return null;
    }

}
