/*
 * Top-level search screen template that accepts only a SearchModel. init fills the result list
 * through ItemPresenterSelector inside an IgnoreRangeChangedAdapter, makes that list the focus
 * target, and sets up the level-one menu linked to it. When the overlay is enabled, it also adds
 * the overlay handler that watches the result list. Any init with a Kv2UxModel throws.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.IgnoreRangeChangedAdapter;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.sfp.common.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.search.model.api.SearchModel;

public class SearchViewGroup extends Kv2AbstractTemplate<SearchModel, Kv2UxModel, Kv2Branding, SearchViewGroup.Intro, SearchViewGroup.Outro, SearchViewGroup.Locator> {
    public SearchViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2BrandingImpl(context), attrs);
    }

    /**
     * These enums have no constants and only fill the template's type parameters, so the only
     * value callers can pass is null.
     */
    public enum Locator {
    }

    public enum Intro {
    }

    public enum Outro {
    }


    @Override
    public void init(SearchModel model, boolean isOverlayEnabled) {
        // The two-argument forms use this view's own context and delegate to the three-argument
        // forms.
        init(getContext(), model, isOverlayEnabled);
    }

    @Override
    public void init(Kv2UxModel data, boolean isOverlayEnabled) {
        init(getContext(), data, isOverlayEnabled);
    }

    @Override
    public void init(Context context, SearchModel model, boolean isOverlayEnabled) {
        IgnoreRangeChangedAdapter adapter = new IgnoreRangeChangedAdapter(new ItemPresenterSelector(context), model);

        SimpleListView mResultList = (SimpleListView) findViewById(R.id.vlist);
        // The result list must exist in the inflated layout under this id, or the next call throws
        // a NullPointerException.
        mResultList.setData(adapter);

        SearchLevelOneViewGroup searchLevelOneViewGroup = (SearchLevelOneViewGroup) findViewById(R.id.search_menu_level_one);

        setViewForRequestFocus(mResultList);

        // Passing the result list links its scrolling to the menu labels.
        searchLevelOneViewGroup.init(model, mResultList);

        if (isOverlayEnabled) {
            addScreenLayout(new SearchScreenLayoutOverlayHandler(context, mResultList));
        }
    }

    @Override
    public void init(Context context, Kv2UxModel data, boolean isOverlayEnabled) {
        // The two-argument Kv2UxModel init also lands here, so that model always raises
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Kv2 datamodel not supported in search template");
    }

    @Override
    public void onResume(SearchViewGroup.Intro intro, SearchViewGroup.Locator locator) {
        // The intro and locator arguments are ignored; only the base resume runs.
        super.onResume();
    }

    @Override
    public void onPause(SearchViewGroup.Outro outro) {
        super.onPause();
    }
}
