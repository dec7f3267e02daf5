/*
 * Holds the search menu label list. init fills it from the search model through a type-checking
 * TextPresenter and, when a result list is given, links that list's scrolling to the labels so
 * both move together.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.search.model.api.SearchModel;

public class SearchLevelOneViewGroup extends RelativeLayout {
    private SimpleListView mVerticalListFocus;
    /**
     * Kept from the constructor so init can pass it to TextPresenter for inflating rows.
     */
    private final Context context;

    public SearchLevelOneViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    public SearchLevelOneViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchLevelOneViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Must run after the children are inflated, since it looks up the label list by id. A null
     * result list only skips the scroll link.
     */
    public void init(SearchModel model, SimpleListView mSearchResultList) {
        // Init the focus area of Search menu Name
        mVerticalListFocus = (SimpleListView) findViewById(R.id.vertical_menu_focus);
        TemplateListAdapter adapter = new TemplateListAdapter(
                new TextPresenter(
                        context, R.layout.kv2_search_input_renderer, true),
                model);
        mVerticalListFocus.setData(adapter);
        // Link the scrolling between search result list and search label list
        if (null != mSearchResultList) {
            mSearchResultList.addLinkedScroller(mVerticalListFocus);
            // The result list is marked selected only when it exists and has been linked.
            mSearchResultList.setSelected(true);
        }
    }
}
