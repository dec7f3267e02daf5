/*
 * Adds a hint string to the search text-link asset, for a search input entry.
 */
package com.cisco.sfp.hub.kv3.search;

import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;

public class SearchInputAssetImpl extends SearchTextLinkAssetImpl implements SearchInputAsset {

    /**
     * Null until setHint is called.
     */
    protected String hint;

    @Override
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
