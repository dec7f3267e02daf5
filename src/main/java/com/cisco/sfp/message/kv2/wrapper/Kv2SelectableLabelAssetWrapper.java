/*
 * Adapts a message-model asset to the Kv2SelectableLabelAsset view model. Unlike the item
 * builders, build never throws. A SelectableLabelAsset gets branded text, and any other asset is
 * wrapped by the plain class, whose text is null.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.message.model.api.asset.Asset;
import com.cisco.sfp.message.model.api.asset.SelectableLabelAsset;

public class Kv2SelectableLabelAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2SelectableLabelAssetBranding, T> implements Kv2SelectableLabelAsset {

    public Kv2SelectableLabelAssetWrapper(Kv2SelectableLabelAssetBranding branding, T asset) {
        super(branding, asset);
    }

    @Override
    public String getText() {
        return null;
    }

    public static Kv2SelectableLabelAsset build(Kv2SelectableLabelAssetBranding branding, Asset asset) {
        Kv2SelectableLabelAsset assetWrapper;

        if (asset instanceof SelectableLabelAsset) {
            assetWrapper = new SelectableLabelAssetWrapper(branding, (SelectableLabelAsset) asset);

        } else {
            // A null asset also lands here, since instanceof is false for null. getText on this
            // wrapper returns null without touching the element.
            assetWrapper = new Kv2SelectableLabelAssetWrapper<>(branding, asset);
        }

        return assetWrapper;
    }

    static public class SelectableLabelAssetWrapper extends Kv2SelectableLabelAssetWrapper<SelectableLabelAsset> {

        public SelectableLabelAssetWrapper(Kv2SelectableLabelAssetBranding branding, SelectableLabelAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getText() {
            // Branding is applied on every call; the result is not cached.
            return branding.textToText(element.getText());
        }
    }
}
