/*
 * Shows one row of metadata cards, one card per asset, built on the elastic list base. A presenter
 * selector picks a presenter by asset type. Each presenter that binds real assets gets a mixin
 * that, after the normal bind, sets the card's focused and unfocused widths: the 16:9 pair for
 * metadata and logo cards, the 2:3 pair for two-by-three cards. init must run before the list can
 * show data, because it builds the adapter from the branding and the model proxy. Selection
 * effects and the scroll listener are turned off, and the gap between cards comes from each card's
 * own metadata focus gap.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.EmptyPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2MetadataLogoPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2MetadataLogoViewHolder;
import com.cisco.sfp.hub.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.hub.kv2.mapper.Kv2TwoByThreeMetadataPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2TwoByThreeMetadataViewHolder;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2DateAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2MetadataAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemProxy;

public class Kv2HubMetadataListView extends Kv2ElasticListView {
   /**
    * Widths are passed to setAssetWidth as (focused, unfocused) pairs. The 2:3 pair (213, 180) is
    * for two-by-three cards; the 16:9 pair (399, 255) is for metadata, logo and placeholder cards.
    */
   private static final int FOCUS_WIDTH_2_3 = 213;
   private static final int UNFOCUS_WIDTH_2_3 = 180;
   private static final int FOCUS_WIDTH_16_9 = 399;
   private static final int UNFOCUS_WIDTH_16_9 = 255;

   private FloatAnimator xAnimator;

   /**
    * Width mixin for both the plain metadata view holders and the logo view holders; the
    * constructor cast requires the holder's view to be a Kv2ElasticMetadataViewGroup, or it throws
    * ClassCastException when the holder is created.
    */
   class CustomMetadataViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2MetadataAsset> {
      protected final Kv2ElasticMetadataViewGroup view;

      CustomMetadataViewHolderMixin(View view) {
         this.view = (Kv2ElasticMetadataViewGroup) view;
      }

      @Override
      public void bind(Binder binder, Kv2MetadataAsset item) {
         // Widths are set on every bind after the base bind, so a recycled card always ends up
         // with the 16:9 widths, whatever it showed before.
         super.bind(binder, item);

         // set focused and unfocused asset widths
         view.setAssetWidth(FOCUS_WIDTH_16_9, UNFOCUS_WIDTH_16_9);
      }
   }

   /**
    * Same as the metadata mixin, but for two-by-three assets, and it applies the narrower 2:3
    * widths on each bind.
    */
   class CustomMetadataTwoByThreeViewHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2TwoByThreeAsset> {
      protected final Kv2ElasticMetadataViewGroup view;

      CustomMetadataTwoByThreeViewHolderMixin(View view) {
         this.view = (Kv2ElasticMetadataViewGroup) view;
      }

      @Override
      public void bind(Binder binder, Kv2TwoByThreeAsset item) {
         super.bind(binder, item);

         // set focused and unfocused asset widths
         view.setAssetWidth(FOCUS_WIDTH_2_3, UNFOCUS_WIDTH_2_3);
      }
   }

   /**
    * Placeholder for label and date assets, inflated from kv2_metadata_empty; it binds no item
    * data and only sets the 16:9 widths, so the layout's root must be a
    * Kv2ElasticMetadataViewGroup.
    */
   static class Kv2EmptyPresenter extends EmptyPresenter {

      Kv2EmptyPresenter() {
         super(R.layout.kv2_metadata_empty);
      }

      @Override
      public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
         // set focused and unfocused asset widths
         ((Kv2ElasticMetadataViewGroup) holder.view).setAssetWidth(FOCUS_WIDTH_16_9, UNFOCUS_WIDTH_16_9);
      }
   }

   /**
    * The four presenters are created once per selector and reused for every asset that the adapter
    * asks about.
    */
   class MetadataPresenterSelector extends PresenterSelector {
      private final Kv2MetadataPresenter metadataPresenter;
      private final Kv2MetadataLogoPresenter metadataLogoPresenter;
      private final Kv2TwoByThreeMetadataPresenter metadataTwoByThreePresenter;
      private final EmptyPresenter metadataEmptyPresenter;

      /**
       * Each presenter is built in Direct mode with the shared branding, and its mixin factory
       * wraps each new view holder's view in the width mixin that matches its aspect.
       */
      MetadataPresenterSelector(Kv2HubBranding branding) {
         // metadata, no channel logo
         metadataPresenter = new Kv2MetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
         metadataPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2MetadataAsset, Kv2MetadataViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2MetadataAsset> createMixin(Kv2MetadataViewHolder viewHolder) {
               return new CustomMetadataViewHolderMixin(viewHolder.view);
            }
         });

         // metadata, with channel logo
         metadataLogoPresenter = new Kv2MetadataLogoPresenter(branding, AdvancedPresenter.Mode.Direct);
         metadataLogoPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2MetadataAsset, Kv2MetadataLogoViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2MetadataAsset> createMixin(Kv2MetadataLogoViewHolder viewHolder) {
               return new CustomMetadataViewHolderMixin(viewHolder.view);
            }
         });

         // two-by-three metadata assets
         metadataTwoByThreePresenter = new Kv2TwoByThreeMetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
         metadataTwoByThreePresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2TwoByThreeAsset, Kv2TwoByThreeMetadataViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2TwoByThreeAsset> createMixin(Kv2TwoByThreeMetadataViewHolder viewHolder) {
               return new CustomMetadataTwoByThreeViewHolderMixin(viewHolder.view);
            }
         });

         // empty metadata
         metadataEmptyPresenter = new Kv2EmptyPresenter();
      }

      @Override
      public Presenter getPresenter(Object item) {
         // dummy items - placeholders
         if (item instanceof Kv2LabelAsset || item instanceof Kv2DateAsset) {
            return metadataEmptyPresenter;

         // two by three metadata asset
         } else if (item instanceof Kv2TwoByThreeAsset) {
            return metadataTwoByThreePresenter;

         // logo level
         } else if (item instanceof Kv2AppLinkAsset) {
            return metadataLogoPresenter;
         } else if (item instanceof Kv2MetadataAsset) {
            final String logo = ((Kv2MetadataAsset) item).getLogo();
            final String channel = ((Kv2MetadataAsset) item).getChannel();
            // A non-empty logo or a non-empty channel is enough to choose the logo presenter; for
            // example, a null logo with an empty channel string falls through to the plain
            // metadata presenter.
            if ((logo != null && !logo.isEmpty()) || (channel != null && !channel.isEmpty())) {
               return metadataLogoPresenter;
            } else {
               return metadataPresenter;
            }
         } else {
            // Any other type fails at once, with the item's text as the message; a null item
            // matches no instanceof check and ends up here with the message "null".
            throw new IllegalArgumentException("" + item);
         }
      }
   }

   public Kv2HubMetadataListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void init(Kv2HubBranding branding, Kv2UxItemProxy model, final FloatAnimator xAnimator) {
      TemplateListAdapter adapter = new TemplateListAdapter(new MetadataPresenterSelector(branding), model);
      setData(adapter, false);
      this.xAnimator = xAnimator;
   }

   @Override
   public void setSelected(boolean selected) {
      // no selection effect
   }

   @Override
   protected RecyclerView.OnScrollListener getScrollListener() {
      // no scroll listener
      return null;
   }

   /**
    * The gap comes from each child's own focus gap; the cast means every child must be a
    * Kv2ElasticMetadataViewGroup, and the mixins and the placeholder presenter already cast their
    * views to that type.
    */
   @Override
   protected int getGap(Kv2Elastic viewGroup) {
      return ((Kv2ElasticMetadataViewGroup) viewGroup).getMetadataFocusGap();
   }
}
