/*
 * Exposes a UiResult as a list of lines taken from a source that may be absent; the no-argument
 * constructor starts with none, and the source can be set later.
 */
package com.cisco.sfp.fullcontent.uimodel.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

/**
 * Proxy for UiResult
 * 
 * 
 * @param <A>
 */
public class UiResultProxy<A extends UxAsset> extends TemplateList.TemplateListProxy<UiLine<A>, UiResult<A>> implements UiResult<A>
{
    public UiResultProxy()
    {
        this(null);
    }

    public UiResultProxy(UiResult<A> source)
    {
        super(source);
    }
}
