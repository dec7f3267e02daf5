/*
 * Asset list for sixteen-by-nine rows, which fills itself from a line through the sixteen-by-nine
 * asset presenter.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2SixteenByNineAssetPresenter;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;

public class Kv2FullContentSixteenByNineAssetListView extends Kv2FullContentAssetListView {

    private boolean isRowFocused = false;

    public Kv2FullContentSixteenByNineAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Kv2FullContentBranding branding, Kv2UiLine line) {
        // The adapter wraps a presenter built from the branding in Direct mode, together with the
        // line it presents.
        setData(new TemplateListAdapter(
                        new Kv2SixteenByNineAssetPresenter(branding, AdvancedPresenter.Mode.Direct), line),
                false);
    }
}
