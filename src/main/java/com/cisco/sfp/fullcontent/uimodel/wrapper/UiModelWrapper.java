/*
 * Builds a UiModel over a source list of categories. The categories are exposed through a proxy
 * that adds a default index. The results follow the first category for which isSelected holds, cut
 * into lines by the subclass's slice. Nothing is computed until a subclass calls init, which
 * registers a source observer and runs a first refresh. Each source change reruns the search,
 * updates the default index, and rebuilds the results only when a different category object is
 * selected.
 */
package com.cisco.sfp.fullcontent.uimodel.wrapper;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;
import com.cisco.sfp.fullcontent.uimodel.impl.UiResultProxy;

import java.util.Set;

/**
 * Abstract class implementing a {@link UiModel}, and wrapping a TemplateList
 * 
 * 
 * @param <A>
 * @param <I>
 * @param <M>
 *            source type
 */
public abstract class UiModelWrapper<A extends UxAsset, I extends TemplateList<A>, M extends TemplateList<I>> implements UiModel<A, I>
{
    private final M source;
    private final CategoryList categoryList;
    private final UiResultProxy<A> results;
    /**
     * Last category passed to setResults, compared by identity.
     */
    private I lastItem;

    public UiModelWrapper(M source)
    {
        this.source = source;
        categoryList = new CategoryList(source);
        this.results = new UiResultProxy<A>();
    }

    protected void init()
    {
        // Any source change triggers a full refresh.
        source.registerObserver(new ObjectAdapter.DataObserver()
        {
            // TODO wouldn't it be better to properly update things, ie notify an insertion or a re-laying down of
            // items, ...
            @Override
            public void onChanged()
            {
                refresh();
            }
        });
        refresh();
    }

    private void refresh()
    {
        // Null when no category is selected; otherwise the position of the first selected one.
        Integer idx = findFirstSelectedItemIndex();
        if (null == idx)
        {
            System.out.println("#### no selected item found");
            // With no selection, both the category default index and the results source are
            // cleared.
            categoryList.defaultIndex = null;
            setResults(null);
        }
        else
        {
            I selectedItem = source.get(idx.intValue());
            categoryList.defaultIndex = idx;
            System.out.println("#### selected item found with " + selectedItem.getCount() + " assets");
            setResults(selectedItem);
        }
    }

    private void setResults(I result)
    {
        // Reselecting the same object after a change keeps the previous slice, even if that
        // category's content changed.
        if (result != lastItem)
        {
            lastItem = result;
            this.results.setSource(result == null ? null : slice(result));
        }
    }

    protected abstract UiResult<A> slice(I source);

    private Integer findFirstSelectedItemIndex()
    {
        for (int i = 0, count = source.getCount(); i < count; i++)
        {
            // Reads synchronously, since the search needs each item at once.
            if (isSelected(source.get(i, false)))
            {
                return Integer.valueOf(i);
            }
        }
        return null;
    }

    protected abstract boolean isSelected(I item);

    @Override
    public TemplateList<I> getCategories()
    {
        return categoryList;
    }

    @Override
    public UiResult<A> getResults()
    {
        return results;
    }

    @Override
    public Set<ActionInput> getActions()
    {
        return source.getActions();
    }

    @Override
    public Action getAction(ActionInput input)
    {
        return source.getAction(input);
    }

    class CategoryList extends TemplateList.TemplateListProxy<I, TemplateList<I>>
    {
        /**
         * Written by refresh; null when no category is selected.
         */
        Integer defaultIndex;

        public CategoryList(TemplateList<I> source)
        {
            super(source);
        }

        @Override
        public Integer getDefaultIndex()
        {
            return defaultIndex;
        }
    }
}
