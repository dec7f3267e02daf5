/*
 * Asset row for mixed layouts, where one line holds both 16:9 and 2:3 assets. init builds an
 * adapter over the line, and a presenter selector routes each item to the presenter for its shape.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MixedSixteenByNineAssetPresenter;
import com.cisco.sfp.fullcontent.kv2.mapper.Kv2MixedTwoByThreeAssetPresenter;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedTwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;

public class Kv2FullContentMixedAssetListView extends Kv2FullContentAssetListView {
    public Kv2FullContentMixedAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Kv2FullContentBranding branding, Kv2UiLine line) {
        // The adapter reads items straight from the line passed in.
        setData(new TemplateListAdapter(new CustomPresenterSelector(branding), line), false);
    }

    class CustomPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {
        private final Kv2MixedSixteenByNineAssetPresenter sixteenByNineAssetPresenter;
        private final Kv2MixedTwoByThreeAssetPresenter twoByThreeAssetPresenter;

        CustomPresenterSelector(Kv2FullContentBranding branding) {
            sixteenByNineAssetPresenter = new Kv2MixedSixteenByNineAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
            twoByThreeAssetPresenter = new Kv2MixedTwoByThreeAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
        }

        @Override
        public android.support.v17.leanback.widget.Presenter getPresenter(Object item) {
            Kv2AbstractPresenter presenter;

            // Checks the 2:3 type first; anything that is neither type throws, so a line must hold
            // only these two kinds.
            if (item instanceof Kv2MixedTwoByThreeAsset) {
                presenter = twoByThreeAssetPresenter;
            } else if (item instanceof Kv2MixedSixteenByNineAsset) {
                presenter = sixteenByNineAssetPresenter;
            } else {
                throw new IllegalArgumentException(item + "");
            }

            return presenter;
        }
    }
}
