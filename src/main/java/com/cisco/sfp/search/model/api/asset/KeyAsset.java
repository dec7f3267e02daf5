package com.cisco.sfp.search.model.api.asset;

import com.cisco.sfp.common.TextAndActionProvider;
import com.cisco.sfp.common.model.api.Asset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;

/**
 * A single key of the on-screen keyboard. It shows either an icon or text, and can have a
 * different label when it is not focused.
 */
public interface KeyAsset extends TextAndActionProvider, Asset, Kv2UxAsset, SearchAsset {
    /**
     * @return true if icon and false if text
     */
    Boolean isIcon();

    /**
     * The label shown when the key is not focused.
     */
    String getTextUnfocus();

    @Override
    boolean isEnabled();
}
