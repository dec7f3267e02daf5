/*
 * Holds the views of a summary renderer and looks up its single text line once, at construction.
 */
package com.cisco.sfp.actionmenu.kv2.presenter;

import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryAsset;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;

public class Kv2SummaryAssetViewHolder extends Kv2AbstractViewHolder<Kv2SummaryAsset> {

    TextView textView;

    public Kv2SummaryAssetViewHolder(View view) {
        super(view);

        textView = (TextView) view.findViewById(R.id.line);
    }

    /**
     * Returns null, as getFocus and getUnfocus also do, so this holder supplies no asset or focus
     * views.
     */
    @Override
    public View getAsset() {
        return null;
    }

    @Override
    public View getFocus() {
        return null;
    }

    @Override
    public View getUnfocus() {
        return null;
    }
}
