/*
 * Key asset with an enabled flag that defaults to true, a nullable icon flag, and unfocused text
 * that falls back to the main text.
 */
package com.cisco.sfp.search.model.impl.asset;

import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.impl.TextAndActionProviderImpl;

public class KeyAssetImpl extends TextAndActionProviderImpl implements KeyAsset {

    protected boolean enabled = true;
    protected Boolean isIcon;
    protected String textUnfocus;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Boolean isIcon() {
        return isIcon;
    }

    @Override
    public String getTextUnfocus() {
        // A null textUnfocus means the same text is shown whether or not the key is focused.
        return textUnfocus != null ? textUnfocus : text;
    }

    public void setTextUnfocus(String text) {
        this.textUnfocus = text;
    }

    public void setIsIcon(Boolean isIcon) {
        this.isIcon = isIcon;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
