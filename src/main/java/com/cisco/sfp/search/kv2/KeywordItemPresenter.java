/*
 * Binds a KeywordItem row by merging its keys and keywords into one KeywordAdapterMerger and
 * letting KeysKeywordsPresenter draw its parts. It also sets which merged position gets focus
 * first, preferring the keywords' default over the keys'. Unbinding swaps in an empty adapter and
 * detaches the row's listener.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.views.ListParentedViewHolder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.search.model.api.item.KeywordItem;

public class KeywordItemPresenter extends AbstractPresenter<ListParentedViewHolder, KeywordItem> {
    private final Context context;

    KeywordItemPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolderImpl(ListParentedViewHolder viewHolder, KeywordItem item) {
        TemplateListAdapter keysAdapter = new TemplateListAdapter(item.getKeys());
        TemplateListAdapter keywordsAdapter = new TemplateListAdapter(item.getKeywords());

        // The keys adapter goes first, so keys come before the separator and keywords follow it.
        KeywordAdapterMerger splittedAdapter = new KeywordAdapterMerger(keysAdapter, keywordsAdapter);

        splittedAdapter.setPresenterSelector(new KeysKeywordsPresenter(context));

        SimpleListView list = (SimpleListView) viewHolder.view;

        // Keyboard focus
        if (null != keywordsAdapter.getDefaultIndex()) {
            int index = keysAdapter.getTemplateListCount();
            // A keyword default is shifted past all keys plus the separator; for example, 4 keys
            // and keyword default 2 give 4 + 2 + 1 = 7.
            list.setDefaultIndex(index + keywordsAdapter.getDefaultIndex() + 1);
        } else {
            // Keys start at merged position 0, so their default index needs no shift.
            list.setDefaultIndex(keysAdapter.getDefaultIndex());
        }

        list.setData(splittedAdapter);

        viewHolder.addListener();
    }

    @Override
    protected void onUnbindViewHolderImpl(ListParentedViewHolder viewHolder) {
        SimpleListView list = (SimpleListView) viewHolder.view;
        // Unbind clears the data first and then removes the listener, the reverse of the order
        // used in bind.
        list.setData(new android.support.v17.leanback.widget.ArrayObjectAdapter());

        viewHolder.removeListener();
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ListParentedViewHolder(
                inflater.inflate(
                        R.layout.kv2_search_level_two,
                        viewGroup,
                        false), (SimpleListView) viewGroup, true);
    }
}
