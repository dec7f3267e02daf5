package com.cisco.sfp.fullcontent.uimodel.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;

/**
 * In the current ui model, the result consists in a list of {@link UiLine}s.
 */
public interface UiResult<A extends UxAsset> extends TemplateList<UiLine<A>>
{}
