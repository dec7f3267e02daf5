/*
 * Search item that is itself a list of text link assets.
 */
package com.cisco.sfp.search.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;

public interface SearchLabelsItem extends TemplateList<SearchTextLinkAsset>, SearchItem {
}
