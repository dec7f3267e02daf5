package com.cisco.sfp.hub.kv3.search;

import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;

/**
 * A search text link asset that also supplies an input hint.
 */
public interface SearchInputAsset extends SearchTextLinkAsset {
    /**
     * @return the hint to display in the renderer search input field
     */
    String getHint();
}
