/*
 * Labels item backed by the abstract template list for its links that reports LABEL_LINK. mText is
 * protected with no setter here, so subclasses or code in the same package assign it.
 */
package com.cisco.sfp.search.model.impl.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.api.item.SearchItemType;
import com.cisco.sfp.search.model.api.item.SearchLabelsItem;

public class SearchLabelsItemImpl extends TemplateList.AbstractTemplateList<SearchTextLinkAsset> implements SearchLabelsItem {

    protected String mText;

    public SearchLabelsItemImpl() {
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public SearchItemType getType() {
        return SearchItemType.LABEL_LINK;
    }

}
