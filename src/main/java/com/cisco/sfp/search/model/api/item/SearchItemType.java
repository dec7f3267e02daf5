package com.cisco.sfp.search.model.api.item;

/**
 * There is one constant per search item interface.
 */
public enum SearchItemType {
    /**
     * Used for {@link KeywordItem}
     */
    KEYWORD_LINK,

    /**
     * Used for {@link SearchLabelsItem}
     */
    LABEL_LINK
}
