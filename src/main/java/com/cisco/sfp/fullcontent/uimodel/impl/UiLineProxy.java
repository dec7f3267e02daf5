/*
 * Forwards UiLine calls to an optional delegate. With no delegate, the line reports start index 0,
 * drops default-index changes and refuses every asset, so it behaves as an empty line.
 */
package com.cisco.sfp.fullcontent.uimodel.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;

/**
 * Proxy of UiLine
 * 
 * 
 * @param <A>
 * @param <U>
 *            delegate type
 */
public class UiLineProxy<A extends UxAsset, U extends UiLine<A>> extends TemplateList.TemplateListProxy<A, U> implements UiLine<A>
{
    public UiLineProxy()
    {
        super(null);
    }

    public UiLineProxy(U delegate)
    {
        super(delegate);
    }

    @Override
    public int getStartIndex()
    {
        return delegate == null ? 0 : delegate.getStartIndex();
    }

    @Override
    public void setDefaultIndex(Integer index)
    {
        if (delegate != null)
        {
            delegate.setDefaultIndex(index);
        }
    }

    @Override
    public boolean add(A asset)
    {
        // Returning false without a delegate tells a caller filling lines that the asset was not
        // taken.
        return delegate != null ? delegate.add(asset) : false;
    }
}
