/*
 * Declares a model that is itself a template list of search items.
 */
package com.cisco.sfp.search.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Model;
import com.cisco.sfp.search.model.api.item.SearchItem;

public interface SearchModel extends TemplateList<SearchItem>, Model {
}
