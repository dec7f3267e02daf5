/*
 * Text link asset that is always enabled and takes its title from the plain text, or from the
 * spannable text when no plain text is set.
 */
package com.cisco.sfp.search.model.impl.asset;

import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.TextAndActionProviderImpl;

public class SearchTextLinkAssetImpl extends TextAndActionProviderImpl implements SearchTextLinkAsset {

    public SearchTextLinkAssetImpl() {
    }

    public CharSequence getTitle() {
        return text != null ? text : spannableText;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
