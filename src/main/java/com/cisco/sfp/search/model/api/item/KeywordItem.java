/*
 * Search item that exposes focused text, a list of keyword link assets, and a nested list of key
 * rows, where each row is a list of key assets.
 */
package com.cisco.sfp.search.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;

public interface KeywordItem extends SearchItem {

    String getFocusedText();

    TemplateList<SearchTextLinkAsset> getKeywords();

    TemplateList<TemplateList<KeyAsset>> getKeys();
}
