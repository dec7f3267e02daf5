/*
 * Adapts a generic asset into a character asset whose values come from a branding object. The base
 * class answers every query with false or null. The static build factory accepts only selectable
 * label assets and wraps them in the nested subclass; any other asset raises
 * IllegalArgumentException. The subclass overrides each query by passing the wrapped label's text,
 * or its selected flag, to the matching branding conversion, so each value is computed on every
 * call and nothing is stored.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.actionmenu.model.api.asset.Asset;
import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.common.misc.AbstractWrapper;

public abstract class Kv2CharAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2CharAssetBranding, T> implements Kv2CharAsset {

    public Kv2CharAssetWrapper(Kv2CharAssetBranding branding, T element) {
        super(branding, element);
    }

    public static Kv2CharAsset build(Kv2CharAssetBranding branding, Asset element) {
        Kv2CharAsset result;
        if (element instanceof SelectableLabelAsset) {
            result = new SelectableLabelAssetWrapper(branding, (SelectableLabelAsset) element);
        } else {
            throw new IllegalArgumentException("Asset: " + element);
        }
        return result;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isSpecialChar() {
        return false;
    }

    @Override
    public String getCharacter() {
        return null;
    }

    @Override
    public String getCharacterUnfocus() {
        return null;
    }

    @Override
    public String getAlphaNumUnselectable() {
        return null;
    }

    /**
     * The only concrete wrapper the factory creates; all five queries go to the branding with the
     * label's current state.
     */
    public static class SelectableLabelAssetWrapper extends Kv2CharAssetWrapper<SelectableLabelAsset> {

        public SelectableLabelAssetWrapper(Kv2CharAssetBranding branding, SelectableLabelAsset element) {
            super(branding, element);
        }

        public String getAlphaNumUnselectable() {
            return branding.textToAlphaNumUnselectable(element.getText());
        }

        public String getCharacter() {
            return branding.textToCharacter(element.getText());
        }

        public String getCharacterUnfocus() {
            return branding.textToCharacterUnfocus(element.getText());
        }

        public boolean isSelectable() {
            return branding.selectedToSelectable(element.isSelected());
        }

        public boolean isSpecialChar() {
            return branding.textToSpecialChar(element.getText());
        }
    }
}
