/*
 * Adapts a SelectableLabelAsset to the Kv2SelectableLabelAsset view. The static build method
 * accepts only that asset type and returns a SelectableLabelAssetWrapper. The wrapper passes the
 * asset's text and selected flag through the branding conversions, while the outer class returns
 * null for both getters.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.asset.Asset;
import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.common.misc.AbstractWrapper;

/**
 * <p>
 *     {@link Kv2SelectableLabelAsset} wrapper.
 * </p>
 */
public abstract class Kv2SelectableLabelAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2SelectableLabelAssetBranding, T>
        implements Kv2SelectableLabelAsset {

    public Kv2SelectableLabelAssetWrapper(Kv2SelectableLabelAssetBranding branding,
                                          T asset) {
        super(branding, asset);
    }

    @Override
    public Boolean isSelected() {
        // Null default; SelectableLabelAssetWrapper overrides it with the branded selected flag.
        return null;
    }

    @Override
    public String getLine() {
        return null;
    }

    /**
     * A null asset or any other Asset type fails the instanceof check and throws
     * IllegalArgumentException, so a non-null result is always a SelectableLabelAssetWrapper.
     */
    public static Kv2SelectableLabelAsset build(Kv2SelectableLabelAssetBranding branding,
                                                Asset asset) {
        if (!(asset instanceof SelectableLabelAsset)) {
            throw new IllegalArgumentException("Asset: " + asset);
        }

        return new SelectableLabelAssetWrapper(branding, (SelectableLabelAsset) asset);
    }

    /**
     * Both getters pass the element's raw value through the matching branding method and return
     * the result unchanged.
     */
    public static class SelectableLabelAssetWrapper
        extends Kv2SelectableLabelAssetWrapper<SelectableLabelAsset> {

        public SelectableLabelAssetWrapper(Kv2SelectableLabelAssetBranding branding,
                                           SelectableLabelAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getLine() {
            return branding.textToLine(element.getText());
        }

        @Override
        public Boolean isSelected() {
            return branding.selectedToSelected(element.isSelected());
        }
    }
}
