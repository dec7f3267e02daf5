/*
 * Asset list for two-by-three rows, which fills itself from a line through the two-by-three asset
 * presenter in Direct mode.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2TwoByThreeAssetPresenter;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;

public class Kv2FullContentTwoByThreeAssetListView extends Kv2FullContentAssetListView {


    public Kv2FullContentTwoByThreeAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Kv2FullContentBranding branding, Kv2UiLine line) {
        // The adapter pairs that presenter with the line, so each item of the line is shown
        // through it.
        setData(new TemplateListAdapter(
                        new Kv2TwoByThreeAssetPresenter(branding, AdvancedPresenter.Mode.Direct), line),
                false);
    }

}
