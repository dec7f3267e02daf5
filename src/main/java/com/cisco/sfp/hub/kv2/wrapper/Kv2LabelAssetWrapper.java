/*
 * Adapts a hub Asset into a Kv2LabelAsset using Kv2LabelAssetBranding. build accepts only
 * SelectableLabelAsset, whose wrapper derives the line and selected state through the branding.
 * Everything else the base class leaves null.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.hub.model.api.asset.Asset;
import com.cisco.sfp.hub.model.api.asset.SelectableLabelAsset;

public abstract class Kv2LabelAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2LabelAssetBranding,T> implements Kv2LabelAsset {

    /**
     * Both values are recomputed from the element on each call.
     */
    public static class SelectableLabelAssetWrapper extends Kv2LabelAssetWrapper<SelectableLabelAsset> {

        public SelectableLabelAssetWrapper(Kv2LabelAssetBranding branding, SelectableLabelAsset element) {
            super(branding, element);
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

    /**
     * Non-selectable assets and null both throw IllegalArgumentException, because instanceof is
     * false for null.
     */
    public static Kv2LabelAsset build(Kv2LabelAssetBranding branding, Asset element) {
        if (element instanceof SelectableLabelAsset)
            return new SelectableLabelAssetWrapper(branding, (SelectableLabelAsset) element);
        else
            throw new IllegalArgumentException("Asset: " + element);
    }

    public Kv2LabelAssetWrapper(Kv2LabelAssetBranding branding, T element) {
        super(branding, element);
    }

    @Override
    public Boolean isSelected() {
        return null;
    }

    /**
     * No shown subclass overrides this, so every wrapper that build returns gives a null message.
     */
    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getLine() {
        return null;
    }

}
