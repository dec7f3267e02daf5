/*
 * Adapts a hub Asset into a Kv2DateAsset whose line texts come from a Kv2DateAssetBranding. build
 * picks the wrapper by runtime type. The base class returns null for both lines, so only
 * subclasses produce text.
 */
package com.cisco.sfp.hub.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.hub.kv2.model.api.Kv2DateAsset;
import com.cisco.sfp.hub.model.api.asset.Asset;
import com.cisco.sfp.hub.model.api.asset.DateAsset;

public abstract class Kv2DateAssetWrapper<T extends Asset> extends AbstractWrapper<Kv2DateAssetBranding,T>
                                                           implements Kv2DateAsset {

    /**
     * Formats the same element date through two branding methods; the date is read again on every
     * call, not cached.
     */
    public static class DateAssetWrapper extends Kv2DateAssetWrapper<DateAsset> {

        public DateAssetWrapper(Kv2DateAssetBranding branding, DateAsset element) {
            super(branding, element);
        }

        @Override
        public String getLine() {
            return branding.dateToLine(element.getDate());
        }

        @Override
        public String getLineUnfocus() {
            return branding.dateToLineUnfocus(element.getDate());
        }

    }

    /**
     * Only DateAsset is accepted. Any other asset throws IllegalArgumentException naming the
     * element, and so does null, because instanceof is false for null.
     */
    public static Kv2DateAsset build(Kv2DateAssetBranding branding, Asset element) {
        if (element instanceof DateAsset)
            return new DateAssetWrapper(branding,(DateAsset)element);
        else
            throw new IllegalArgumentException("Asset: " + element);
    }

    public Kv2DateAssetWrapper(Kv2DateAssetBranding branding, T element) {
        super(branding, element);
    }

    @Override
    public String getLine() {
        return null;
    }

    @Override
    public String getLineUnfocus() {
        return null;
    }

}
