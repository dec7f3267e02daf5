/*
 * Adapts text-link and selectable label assets to the Kv2LabelAsset view, passing each asset field
 * through a Kv2LabelAssetBranding method. build requires a TextLinkAsset and picks the selectable
 * wrapper when the asset supports selection. The base class answers null for every getter, and
 * each subclass overrides only what its asset type supplies.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;

public abstract class Kv2LabelAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2LabelAssetBranding, T> implements Kv2LabelAsset {

    public Kv2LabelAssetWrapper(Kv2LabelAssetBranding branding, T asset) {
        super(branding, asset);
    }

    /**
     * Plain text-link wrappers inherit this null because TextLinkAssetWrapper does not override
     * it.
     */
    @Override
    public Boolean isSelected() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getLine() {
        return null;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return null;
    }

    /**
     * Neither label wrapper overrides this, so the asset container is null for every wrapper build
     * returns.
     */
    @Override
    public String getAssetContainer() {
        return null;
    }

    public static Kv2LabelAsset build(Kv2LabelAssetBranding branding, Asset asset) {
        if (!(asset instanceof TextLinkAsset))
            throw new IllegalArgumentException("Asset: " + asset);

        // SelectableLabelAssetWrapper extends TextLinkAssetWrapper<SelectableLabelAsset>, so a
        // SelectableLabelAsset is also a TextLinkAsset. Testing it first keeps selectable labels
        // out of the plain wrapper, which would leave isSelected null.
        return asset instanceof SelectableLabelAsset
                ? new SelectableLabelAssetWrapper(branding, (SelectableLabelAsset) asset)
                : new TextLinkAssetWrapper<>(branding, (TextLinkAsset) asset);
    }


    /**
     * Generic over the asset type so that SelectableLabelAssetWrapper reuses line, message and
     * progress bar while its element stays typed as SelectableLabelAsset.
     */
    public static class TextLinkAssetWrapper<T extends TextLinkAsset>
            extends Kv2LabelAssetWrapper<T> {

        public TextLinkAssetWrapper(Kv2LabelAssetBranding branding, T asset) {
            super(branding, asset);
        }

        @Override
        public String getLine() {
            return branding.textToLine(element.getText());
        }

        @Override
        public String getMessage() {
            return branding.additionalTextToMessage(element.getAdditionalText());
        }

        @Override
        public TimeShiftProgress getProgressBar() {
            return branding.progressToProgressBar(element.getProgress());
        }

    }

    public static class SelectableLabelAssetWrapper
            extends TextLinkAssetWrapper<SelectableLabelAsset> {

        public SelectableLabelAssetWrapper(Kv2LabelAssetBranding branding, SelectableLabelAsset asset) {
            super(branding, asset);
        }

        @Override
        public Boolean isSelected() {
            return branding.selectedToSelected(element.isSelected());
        }

    }

}
