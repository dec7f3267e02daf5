/*
 * Adapts the hub's generic Model into the Kv2UxModel that the kv2 views read, and the cache base
 * class wraps each item through wrapImpl. wrapImpl picks a wrapper by item type. Each wrapper then
 * turns its own assets into kv2 assets through the branding and maps the item's text to a
 * category. VOD, library and live TV rows go through PlusOneWrapperCache, which puts a label asset
 * holding the row title before the real assets, so each of their indexes shifts by one. This model
 * reports no menu and no crumbtrail.
 */
package com.cisco.sfp.hub.kv2;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.AbstractProxy;
import com.cisco.sfp.common.misc.Proxy;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.wrapper.Kv2DateAssetWrapper;
import com.cisco.sfp.hub.kv2.wrapper.Kv2LabelAssetWrapper;
import com.cisco.sfp.hub.kv2.wrapper.Kv2SixteenByNineAssetWrapper;
import com.cisco.sfp.hub.kv2.wrapper.Kv2TwoByThreeAssetWrapper;
import com.cisco.sfp.hub.model.api.Model;
import com.cisco.sfp.hub.model.api.asset.AbstractLibraryAsset;
import com.cisco.sfp.hub.model.api.asset.AbstractLiveTvAsset;
import com.cisco.sfp.hub.model.api.asset.AbstractVodAsset;
import com.cisco.sfp.hub.model.api.asset.Asset;
import com.cisco.sfp.hub.model.api.asset.DateAsset;
import com.cisco.sfp.hub.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.hub.model.api.item.DateItem;
import com.cisco.sfp.hub.model.api.item.Item;
import com.cisco.sfp.hub.model.api.item.ItemWithTitle;
import com.cisco.sfp.hub.model.api.item.LibraryItem;
import com.cisco.sfp.hub.model.api.item.LiveTvItem;
import com.cisco.sfp.hub.model.api.item.SelectableLabelsItem;
import com.cisco.sfp.hub.model.api.item.TitleItem;
import com.cisco.sfp.hub.model.api.item.VodItem;

import java.util.Set;

public class Kv2HubUxModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2UxItem, Model> implements Kv2UxModel {
   /**
    * Shared by every inner wrapper, both for building assets and for mapping text to a category.
    */
   final Kv2HubBranding branding;

   /**
    * The category is worked out once, at construction, from the title text; the other wrappers map
    * it again on each getCategory call.
    */
   private class Kv2TitleItemWrapper extends Kv2UxItemImpl implements Proxy<TitleItem> {
      private final TitleItem delegate;

      protected Kv2TitleItemWrapper(TitleItem item) {
         delegate = item;
         category = branding.textToCategory(item.getText());
      }

      @Override
      public TitleItem getSource() {
         return delegate;
      }
   }

   /**
    * VOD assets become two-by-three assets; the library and live TV wrappers below build
    * sixteen-by-nine assets instead.
    */
   public class Kv2VodItemWrapper extends PlusOneWrapperCache<AbstractVodAsset, VodItem> {
      public Kv2VodItemWrapper(VodItem item) {
         super(item);
      }

      @Override
      protected Kv2UxAsset wrapImpl(int index, AbstractVodAsset item) {
         return Kv2TwoByThreeAssetWrapper.build(branding, item);
      }
   }

   private class Kv2LibraryItemWrapper extends PlusOneWrapperCache<AbstractLibraryAsset, LibraryItem> {
      public Kv2LibraryItemWrapper(LibraryItem item) {
         super(item);
      }

      @Override
      protected Kv2UxAsset wrapImpl(int index, AbstractLibraryAsset item) {
         return Kv2SixteenByNineAssetWrapper.build(branding, item);
      }
   }

   private class Kv2LiveItemWrapper extends PlusOneWrapperCache<AbstractLiveTvAsset, LiveTvItem> {
      public Kv2LiveItemWrapper(LiveTvItem item) {
         super(item);
      }

      @Override
      protected Kv2UxAsset wrapImpl(int index, AbstractLiveTvAsset item) {
         return Kv2SixteenByNineAssetWrapper.build(branding, item);
      }
   }

   private class Kv2DateItemWrapper extends TemplateList.TemplateListWrapperCache<DateAsset, Kv2UxAsset, DateItem> implements Kv2UxItem {
      public Kv2DateItemWrapper(DateItem item) {
         super(item);
      }

      @Override
      protected Kv2UxAsset wrapImpl(int index, DateAsset item) {
         return Kv2DateAssetWrapper.build(branding, item);
      }

      @Override
      public String getCategory() {
         // The cast requires the date item to also be an ItemWithTitle, or getCategory throws
         // ClassCastException.
         return branding.textToCategory(((ItemWithTitle) delegate).getText());
      }
   }

   private class Kv2SelectableLabelsItemWrapper extends TemplateList.TemplateListWrapperCache<SelectableLabelAsset, Kv2UxAsset, SelectableLabelsItem> implements Kv2UxItem {
      public Kv2SelectableLabelsItemWrapper(SelectableLabelsItem item) {
         super(item);
      }

      @Override
      protected Kv2UxAsset wrapImpl(int index, SelectableLabelAsset item) {
         return Kv2LabelAssetWrapper.build(branding, item);
      }

      /**
       * The category follows the first selected label, scanning in order. Only Boolean.TRUE counts
       * as selected, so null and false are both skipped. If no label is selected, the category
       * comes from textToCategory(null).
       */
      @Override
      public String getCategory() {
         for (int i = 0; i < delegate.getCount(); i++) {
            SelectableLabelAsset asset = delegate.get(i, false);
            if (Boolean.TRUE.equals(asset.isSelected())) {
               return branding.textToCategory(asset.getText());
            }
         }
         return branding.textToCategory(null);
      }
   }

   /**
    * Puts the row title in front as a label asset at index 0. For example, a delegate with 3
    * assets reports a count of 4: get(0) returns the title, and get(3) returns the delegate's
    * asset 2.
    */
   private abstract class PlusOneWrapperCache<I extends Asset, T extends TemplateList<I>> extends TemplateList.TemplateListWrapperCache<I, Kv2UxAsset, T> implements Kv2UxItem {
      private final ItemWithTitleWrapper firstAsset;

      public PlusOneWrapperCache(T delegate) {
         super(delegate);
         // The cast requires every row type built on this class to implement ItemWithTitle; the
         // title asset is created once and returned each time index 0 is asked for.
         firstAsset = new ItemWithTitleWrapper((ItemWithTitle) delegate);
      }

      @Override
      public Integer getDefaultIndex() {
         // The delegate's default index moves up by one to step past the title; for example, 2
         // becomes 3. When the delegate has no default (null), the title at 0 becomes the default.
         final Integer defaultIndex = super.getDefaultIndex();
         return defaultIndex != null ? defaultIndex + 1 : 0;
      }

      @Override
      public String getCategory() {
         return branding.textToCategory(((ItemWithTitle) delegate).getText());
      }

      @Override
      public int getCount() {
         return super.getCount() + 1;
      }

      @Override
      public Kv2UxAsset get(int index) {
         // The one-argument get always passes true for done, and index 0 never reaches the
         // delegate.
         return get(index, true);
      }

      @Override
      public Kv2UxAsset get(int index, boolean done) {
         return index == 0 ? firstAsset : super.get(index - 1, done);
      }
   }

   /**
    * Shows an ItemWithTitle as a label asset: the line is the item's text and actions are
    * forwarded, while message and selection are always null.
    */
   private class ItemWithTitleWrapper extends AbstractProxy<ItemWithTitle> implements Kv2LabelAsset {
      protected ItemWithTitleWrapper(ItemWithTitle source) {
         super(source);
      }

      @Override
      public Set<ActionInput> getActions() {
         return delegate.getActions();
      }

      @Override
      public Action getAction(ActionInput input) {
         return delegate.getAction(input);
      }

      @Override
      public String getLine() {
         return delegate.getText();
      }

      @Override
      public String getMessage() {
         return null;
      }

      @Override
      public Boolean isSelected() {
         return null;
      }
   }

   public Kv2HubUxModelWrapper(Kv2HubBranding branding, Model model) {
      super(model);
      this.branding = branding;
   }

   /**
    * Types are checked in order, so an item that implements several of them gets the first
    * matching wrapper; an item of any other type is wrapped as null.
    */
   @Override
   protected Kv2UxItem wrapImpl(int index, Item item) {
      Kv2UxItem wrapped = null;
      if (item instanceof TitleItem) {
         wrapped = new Kv2TitleItemWrapper((TitleItem) item);
      } else if (item instanceof SelectableLabelsItem) {
         wrapped = new Kv2SelectableLabelsItemWrapper((SelectableLabelsItem) item);
      } else if (item instanceof DateItem) {
         wrapped = new Kv2DateItemWrapper((DateItem) item);
      } else if (item instanceof LiveTvItem) {
         wrapped = new Kv2LiveItemWrapper((LiveTvItem) item);
      } else if (item instanceof LibraryItem) {
         wrapped = new Kv2LibraryItemWrapper((LibraryItem) item);
      } else if (item instanceof VodItem) {
         wrapped = new Kv2VodItemWrapper((VodItem) item);
      }
      return wrapped;
   }

   @Override
   public Kv2UxItem getMenu() {
      return null;
   }

   @Override
   public Kv2UxItem getCrumbtrail() {
      return null;
   }
}
