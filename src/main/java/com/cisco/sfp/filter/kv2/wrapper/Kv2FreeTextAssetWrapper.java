/*
 * Adapts free-text assets to the Kv2FreeTextAsset view and hands each field to a
 * Kv2FreeTextAssetBranding method. build picks the concrete wrapper from the asset's runtime type,
 * one-column or two-column, and rejects anything else. The base class returns null for title and
 * info, so any getter the chosen subclass does not override yields null. For example, a one-column
 * asset has a title but null info.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.filter.kv2.model.api.Kv2FreeTextAsset;
import com.cisco.sfp.filter.model.api.asset.Asset;
import com.cisco.sfp.filter.model.api.asset.FreeTextAsset;
import com.cisco.sfp.filter.model.api.asset.OneColumnTextAsset;
import com.cisco.sfp.filter.model.api.asset.TwoColumnsTextAsset;

public abstract class Kv2FreeTextAssetWrapper<T extends Asset>
        extends AbstractWrapper<Kv2FreeTextAssetBranding, T> implements Kv2FreeTextAsset {

    public Kv2FreeTextAssetWrapper(Kv2FreeTextAssetBranding branding, T asset) {
        super(branding, asset);
    }

    @Override
    public String[] getTitle() {
        return null;
    }

    @Override
    public String[] getInfo() {
        return null;
    }

    public static Kv2FreeTextAsset build(Kv2FreeTextAssetBranding branding, Asset asset) {
        if (!(asset instanceof FreeTextAsset))
            throw new IllegalArgumentException("Asset: " + asset);

        FreeTextAssetWrapper wrapper;
        if (asset instanceof OneColumnTextAsset) {
            wrapper = new OneColumnTextAssetWrapper(branding, (OneColumnTextAsset) asset);
        } else if (asset instanceof TwoColumnsTextAsset) {
            wrapper = new TwoColumnsTextAssetWrapper(branding, (TwoColumnsTextAsset) asset);
        } else {
            // A FreeTextAsset that is neither one-column nor two-column gets a different message
            // from a non-free-text or null asset, so the two failures can be told apart.
            throw new IllegalArgumentException("FreeTextAsset: " + asset);
        }
        return wrapper;

    }


    /**
     * Gives both concrete free-text wrappers one parent type, so build can hold either in a single
     * variable; it adds no behaviour.
     */
    public static abstract class FreeTextAssetWrapper<T extends FreeTextAsset>
            extends Kv2FreeTextAssetWrapper<T> {

        public FreeTextAssetWrapper(Kv2FreeTextAssetBranding branding, T asset) {
            super(branding, asset);
        }

    }

    public static class OneColumnTextAssetWrapper extends FreeTextAssetWrapper<OneColumnTextAsset> {

        public OneColumnTextAssetWrapper(Kv2FreeTextAssetBranding branding, OneColumnTextAsset asset) {
            super(branding, asset);
        }

        @Override
        public String[] getTitle() {
            // Which textsToTitle overload runs depends on the static type getTexts returns: a
            // String array selects one overload, and an Iterable of Pair selects the other.
            return branding.textsToTitle(element.getTexts());
        }

    }

    public static class TwoColumnsTextAssetWrapper extends FreeTextAssetWrapper<TwoColumnsTextAsset> {

        public TwoColumnsTextAssetWrapper(Kv2FreeTextAssetBranding branding, TwoColumnsTextAsset asset) {
            super(branding, asset);
        }

        @Override
        public String[] getTitle() {
            return branding.textsToTitle(element.getTexts());
        }

        @Override
        public String[] getInfo() {
            // Title and info are built from the same texts, each by its own branding method.
            return branding.textsToInfo(element.getTexts());
        }

    }

}
