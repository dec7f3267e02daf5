/*
 * A model that pairs a list of categories, each a list of assets, with a result laid out as lines
 * of those assets.
 */
package com.cisco.sfp.fullcontent.uimodel.api;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;

public interface UiModel<A extends UxAsset, I extends TemplateList<A>> extends ActionProvider
{
    public TemplateList<I> getCategories();

    public UiResult<A> getResults();
}
