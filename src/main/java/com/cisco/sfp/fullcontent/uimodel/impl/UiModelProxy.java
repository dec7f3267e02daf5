/*
 * Stands in for a UiModel whose source can be swapped. The categories and results it returns are
 * fixed proxy objects created once, and setSource points the delegate and both inner proxies at
 * the new source's lists, so callers holding those objects follow the change. Action lookups go
 * straight to the current delegate.
 */
package com.cisco.sfp.fullcontent.uimodel.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.AbstractProxy;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

import java.util.Set;

/**
 * Proxy of UiModel
 * 
 * 
 * @param <A>
 * @param <I>
 * @param <U>
 *            delegate's type
 */
public class UiModelProxy<A extends UxAsset, I extends TemplateList<A>, U extends UiModel<A, I>> extends AbstractProxy<U> implements UiModel<A, I>
{
    private final CategoriesProxy categories;
    private final UiResultProxy<A> results;

    public UiModelProxy()
    {
        super(null);
        this.categories = new CategoriesProxy();
        this.results = new UiResultProxy<A>();
    }

    /**
     * The source must not be null, because its lists are read directly. Call this before
     * getActions or getAction, which dereference the delegate.
     */
    public void setSource(U source)
    {
        this.delegate = source;

        this.categories.setSource(source.getCategories());
        this.results.setSource(source.getResults());
    }

    @Override
    public TemplateList<I> getCategories()
    {
        return this.categories;
    }

    @Override
    public UiResult<A> getResults()
    {
        return this.results;
    }

    @Override
    public Set<ActionInput> getActions()
    {
        return delegate.getActions();
    }

    @Override
    public Action getAction(ActionInput input)
    {
        return delegate.getAction(input);
    }

    /**
     * Created without a source; it only receives one through setSource.
     */
    class CategoriesProxy extends TemplateList.TemplateListProxy<I, TemplateList<I>>
    {
        public CategoriesProxy()
        {
            super(null);
        }
    }
}
