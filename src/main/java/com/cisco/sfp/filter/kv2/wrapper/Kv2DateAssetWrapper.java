/*
 * Adapts a DateAsset to the Kv2DateAsset view by asking a Kv2DateAssetBranding to turn the asset's
 * date into display lines. Callers go through build, which checks the asset type and returns a
 * DateAssetWrapper. The base class answers null for both lines, so text comes from the subclass.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.filter.kv2.model.api.Kv2DateAsset;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.DateAsset;

public abstract class Kv2DateAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2DateAssetBranding, T> implements Kv2DateAsset {

    public Kv2DateAssetWrapper(Kv2DateAssetBranding branding, T asset) {
        super(branding, asset);
    }

    @Override
    public String getLine() {
        return null;
    }

    @Override
    public String getLineUnfocus() {
        return null;
    }

    /**
     * A null asset also fails the instanceof test, so it ends in the IllegalArgumentException with
     * the message "Asset: null" rather than in a NullPointerException.
     */
    public static Kv2DateAsset build(Kv2DateAssetBranding branding, Asset asset) {
        if (!(asset instanceof DateAsset))
            throw new IllegalArgumentException("Asset: " + asset);

        return new DateAssetWrapper(branding, (DateAsset) asset);
    }


    public static class DateAssetWrapper extends Kv2DateAssetWrapper<DateAsset> {

        public DateAssetWrapper(Kv2DateAssetBranding branding, DateAsset asset) {
            super(branding, asset);
        }

        @Override
        public String getLine() {
            // Each call reads the date again and formats it; the wrapper caches nothing.
            return branding.dateToLine(element.getDate());
        }

        @Override
        public String getLineUnfocus() {
            return branding.dateToLineUnfocus(element.getDate());
        }

    }

}
