/*
 * Adapts a full-content Model to the Kv2 UX model interfaces in three layers: the model wrapper
 * turns each row item into an item wrapper, and each item wrapper turns each asset into a branded
 * asset wrapper through the matching build method. Per-index wrapping goes through wrapImpl of
 * TemplateList.TemplateListWrapperCache, which each layer overrides. build picks the model wrapper
 * from the runtime type of the model. The item wrappers are inner classes, so each one reads
 * branding from the model wrapper that created it. The crumbtrail is copied once in the
 * constructor and then served as a fixed list.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeModel;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2CrumbtrailAssetWrapper;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2MixedSixteenByNineAssetWrapper;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2MixedTwoByThreeAssetWrapper;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2SixteenByNineAssetWrapper;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2TwoByThreeAssetWrapper;
import com.cisco.sfp.fullcontent.model.api.MixedModel;
import com.cisco.sfp.fullcontent.model.api.Model;
import com.cisco.sfp.fullcontent.model.api.SixteenByNineModel;
import com.cisco.sfp.fullcontent.model.api.TwoByThreeModel;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;
import com.cisco.sfp.fullcontent.model.api.asset.MixedAsset;
import com.cisco.sfp.fullcontent.model.api.asset.SixteenByNineAsset;
import com.cisco.sfp.fullcontent.model.api.asset.TwoByThreeAsset;
import com.cisco.sfp.fullcontent.model.api.item.Item;
import com.cisco.sfp.fullcontent.model.api.item.MixedItem;
import com.cisco.sfp.fullcontent.model.api.item.SixteenByNineSelectableItem;
import com.cisco.sfp.fullcontent.model.api.item.TwoByThreeSelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class Kv2SfModelWrapper<S extends Item, U extends Kv2UxItem> extends TemplateList.TemplateListWrapperCache<S, U, TemplateList<? extends S>> implements Kv2UxModel<U> {

    /**
     * Checks run in the order 16:9, 2:3, mixed, so a model implementing more than one of these
     * interfaces gets the first match; null or any other type throws IllegalArgumentException,
     * since instanceof is false for null.
     */
    public static Kv2SfModelWrapper build(Kv2FullContentBranding branding, Model model) {
        if (model instanceof SixteenByNineModel) {
            return new SixteenByNineModelWrapper(branding, (SixteenByNineModel) model);
        } else if (model instanceof TwoByThreeModel) {
            return new TwoByThreeModelWrapper(branding, (TwoByThreeModel) model);
        } else if (model instanceof MixedModel) {
            return new MixedModelWrapper(branding, (MixedModel) model);
        } else {
            throw new IllegalArgumentException("" + model);
        }
    }

    /**
     * Shared with every item and asset wrapper created through the inner classes.
     */
    final Kv2FullContentBranding branding;
    Kv2UxItem crumbtrail;

    public Kv2SfModelWrapper(Kv2FullContentBranding branding, Model model) {
        super(model);
        this.branding = branding;
        // The crumbtrail iterable is read in full here, so it must not be null, and later changes
        // to it are not seen.
        this.crumbtrail = new IterableToTemplateList(model.getCrumbtrail());
    }

    @Override
    public Kv2UxItem getCrumbtrail() {
        return this.crumbtrail;
    }

    /**
     * Fixed-size crumbtrail list; the interface methods that do not apply to a crumbtrail return
     * null.
     */
    class IterableToTemplateList implements Kv2UxItem {

        final List items = new ArrayList();

        IterableToTemplateList(Iterable items) {
            for (Object o : items) {
                this.items.add(o);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * preFetch is ignored because the elements are already held in memory.
         */
        @Override
        public Object get(int index, boolean preFetch) {
            return get(index);
        }

        @Override
        public Object get(int index) {
            // Each call builds a new wrapper, with no cache, and every element must be a
            // CrumbtrailAsset or the cast throws. Example: with 3 items, get(2) wraps the third
            // element and get(3) throws IndexOutOfBoundsException from ArrayList.
            return new Kv2CrumbtrailAssetWrapper.CrumbtrailAssetWrapper(branding, (CrumbtrailAsset) items.get(index));
        }

        @Override
        public Integer getDefaultIndex() {
            return null;
        }

        @Override
        public void registerObserver(ObjectAdapter.DataObserver observer) {
            // Ignoring, static model
        }

        @Override
        public void unregisterObserver(ObjectAdapter.DataObserver observer) {
            // Ignoring, static model
        }

        @Override
        public void unregisterAllObservers() {
            // Ignoring, static model
        }

        @Override
        public Set<ActionInput> getActions() {
            return null;
        }

        @Override
        public Action getAction(ActionInput input) {
            return null;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public Boolean isSelected() {
            return null;
        }

        @Override
        public String getLine() {
            return null;
        }

    }

    /**
     * Common base of the three item wrappers: wraps one row item, whose assets the subclass
     * wrapImpl wraps per index, and forwards selection and text from the delegate.
     */
    abstract class ItemWrapper<S extends Asset, U extends Kv2UxAsset> extends TemplateList.TemplateListWrapperCache<S, U, Item<? extends S>> implements Kv2UxItem<U> {

        public ItemWrapper(Item<? extends S> delegate) {
            super(delegate);
        }

        @Override
        public Boolean isSelected() {
            // Passes the delegate's Boolean through as is, null included.
            return delegate.isSelected();
        }

        /**
         * The category name and the line text are both the item's text.
         */
        @Override
        public String getCategory() {
            return delegate.getText();
        }

        @Override
        public String getLine() {
            return delegate.getText();
        }

    }

    public static class SixteenByNineModelWrapper extends Kv2SfModelWrapper<SixteenByNineSelectableItem, Kv2SixteenByNineItem> implements Kv2SixteenByNineModel {

        public SixteenByNineModelWrapper(Kv2FullContentBranding branding, SixteenByNineModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2SixteenByNineItem wrapImpl(int i, SixteenByNineSelectableItem item) {
            // A static nested class can still create the inner SixteenByNineItemWrapper here,
            // because this wrapper is itself a Kv2SfModelWrapper and serves as the enclosing
            // instance.
            return new SixteenByNineItemWrapper(item);
        }

    }

    class SixteenByNineItemWrapper extends ItemWrapper<SixteenByNineAsset, Kv2SixteenByNineAsset> implements Kv2SixteenByNineItem {

        public SixteenByNineItemWrapper(SixteenByNineSelectableItem delegate) {
            super(delegate);
        }

        @Override
        protected Kv2SixteenByNineAsset wrapImpl(int i, SixteenByNineAsset item) {
            // Asset construction goes to the 16:9 asset wrapper's build method with the enclosing
            // model wrapper's branding.
            return Kv2SixteenByNineAssetWrapper.build(branding, item);
        }

    }

    public static class TwoByThreeModelWrapper extends Kv2SfModelWrapper<TwoByThreeSelectableItem, Kv2TwoByThreeItem> implements Kv2TwoByThreeModel {

        public TwoByThreeModelWrapper(Kv2FullContentBranding branding, TwoByThreeModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2TwoByThreeItem wrapImpl(int i, TwoByThreeSelectableItem item) {
            // One new item wrapper per row item, enclosed by this model wrapper, as for 16:9.
            return new TwoByThreeItemWrapper(item);
        }

    }

    class TwoByThreeItemWrapper extends ItemWrapper<TwoByThreeAsset, Kv2TwoByThreeAsset> implements Kv2TwoByThreeItem {

        public TwoByThreeItemWrapper(TwoByThreeSelectableItem delegate) {
            super(delegate);
        }

        @Override
        protected Kv2TwoByThreeAsset wrapImpl(int i, TwoByThreeAsset item) {
            return Kv2TwoByThreeAssetWrapper.build(branding, item);
        }

    }

    /**
     * Rows may hold both asset shapes; the shape is chosen per asset in MixedItemWrapper.
     */
    public static class MixedModelWrapper extends Kv2SfModelWrapper<MixedItem, Kv2MixedItem> implements Kv2MixedModel {

        public MixedModelWrapper(Kv2FullContentBranding branding, MixedModel model) {
            super(branding, model);
        }

        @Override
        protected Kv2MixedItem wrapImpl(int i, MixedItem item) {
            return new MixedItemWrapper(item);
        }
    }

    class MixedItemWrapper extends ItemWrapper<MixedAsset, Kv2MixedAsset> implements Kv2MixedItem {

        public MixedItemWrapper(MixedItem delegate) {
            super(delegate);
        }

        @Override
        protected Kv2MixedAsset wrapImpl(int i, MixedAsset item) {
            // Example: a TwoByThreeAsset gets the mixed 2:3 wrapper; any other asset, including
            // null, gets the mixed 16:9 wrapper.
            return (item instanceof TwoByThreeAsset) ? Kv2MixedTwoByThreeAssetWrapper.build(branding, item) : Kv2MixedSixteenByNineAssetWrapper.build(branding, item);
        }

    }

}
