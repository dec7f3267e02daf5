/*
 * Maps search items to one of two presenters built once and shared: LABEL_LINK items get an empty
 * presenter on the kv2_unsupported layout, and every other type gets a keyword presenter.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.cisco.sfp.R;
import com.cisco.sfp.common.views.EmptyPresenter;
import com.cisco.sfp.search.model.api.item.SearchItem;

/**
 * Selects/creates a presenter for a model item
 */
public class ItemPresenterSelector extends PresenterSelector {

    private final Presenter[] mPresenters = new Presenter[2];

    /**
     * Presenter selector constructor
     *
     * @param ctx activity context
     */
    ItemPresenterSelector(final Context ctx) {
        mPresenters[0] = new EmptyPresenter(R.layout.kv2_unsupported);
        mPresenters[1] = new KeywordItemPresenter(ctx);
    }

    @Override
    public Presenter getPresenter(final Object o) {
        // The object is cast to SearchItem, so any other type throws ClassCastException.
        switch (((SearchItem) o).getType()) {
            case LABEL_LINK:
                return mPresenters[0];
            default:
                return mPresenters[1];
        }
    }

    @Override
    public Presenter[] getPresenters() {
        // Returns the internal array itself.
        return mPresenters;
    }

}
