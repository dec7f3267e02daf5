/*
 * Shows the metadata panel beside the filter assets, one entry per element of the given template
 * list. init sets an adapter whose selector picks a presenter from each model's type and content.
 * The mixins attached to those presenters set each entry's asset width, and for non-label assets
 * also its top margin, on every bind. Model types that no presenter handles fall back to an empty
 * layout rather than failing.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2MetadataListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.EmptyPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2DiskSpacePresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2DiskSpaceViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2MessagePresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2MessageViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2SixteenByNineMetadataLogoPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2SixteenByNineMetadataLogoViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2SixteenByNineMetadataPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2SixteenByNineMetadataViewHolder;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2NonLabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;

public class Kv2FilterMetadataListView extends Kv2MetadataListView {
  public Kv2FilterMetadataListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(Kv2FilterBranding branding, TemplateList model) {
    MetadataPresenterSelector selector = new MetadataPresenterSelector(branding);
    setData(new TemplateListAdapter(selector, model), false);
  }


  /**
   * Five presenters are created once per selector and shared by all entries. Every presenter
   * except the empty one gets a mixin factory.
   */
  class MetadataPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {
    private final Kv2SixteenByNineMetadataPresenter metadataPresenter;
    private final Kv2SixteenByNineMetadataLogoPresenter metadataLogoPresenter;
    private final Kv2MessagePresenter messagePresenter;
    private final Kv2DiskSpacePresenter diskSpacePresenter;
    private final EmptyPresenter emptyPresenter;

    MetadataPresenterSelector(Kv2FilterBranding branding) {
      metadataPresenter = new Kv2SixteenByNineMetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
      metadataPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2NonLabelAsset, Kv2SixteenByNineMetadataViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2NonLabelAsset> createMixin(Kv2SixteenByNineMetadataViewHolder viewHolder) {
          return new MetadataViewHolderMixinPlusTopMargin(viewHolder.view);
        }
      });

      metadataLogoPresenter = new Kv2SixteenByNineMetadataLogoPresenter(branding, AdvancedPresenter.Mode.Direct);
      metadataLogoPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2NonLabelAsset, Kv2SixteenByNineMetadataLogoViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2NonLabelAsset> createMixin(Kv2SixteenByNineMetadataLogoViewHolder viewHolder) {
          return new MetadataViewHolderMixinPlusTopMargin(viewHolder.view);
        }
      });

      messagePresenter = new Kv2MessagePresenter(branding, AdvancedPresenter.Mode.Direct);
      messagePresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2LabelAsset, Kv2MessageViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2LabelAsset> createMixin(Kv2MessageViewHolder viewHolder) {
          // Message entries always use the fixed width pair 399 and 255, the same values
          // non-two-by-three metadata uses.
          return new MetadataViewHolderMixin<Kv2LabelAsset>((Kv2ElasticMetadataViewGroup) viewHolder.view) {
            @Override
            protected void setAssetWidth(Kv2LabelAsset model) {
              view.setAssetWidth(399, 255);
            }
          };
        }
      });

      diskSpacePresenter = new Kv2DiskSpacePresenter(branding, AdvancedPresenter.Mode.Direct);
      diskSpacePresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2LabelAsset, Kv2DiskSpaceViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2LabelAsset> createMixin(Kv2DiskSpaceViewHolder viewHolder) {
          // Disk-space entries use the same fixed width pair as messages.
          return new MetadataViewHolderMixin<Kv2LabelAsset>((Kv2ElasticMetadataViewGroup) viewHolder.view) {
            @Override
            protected void setAssetWidth(Kv2LabelAsset model) {
              view.setAssetWidth(399, 255);
            }
          };
        }
      });

      // Used for any model that is neither a Kv2NonLabelAsset nor a Kv2LabelAsset, so such items
      // produce an empty entry instead of an exception.
      emptyPresenter = new EmptyPresenter(R.layout.kv2_metadata_empty);
    }

    @Override
    public android.support.v17.leanback.widget.Presenter getPresenter(Object model) {
      android.support.v17.leanback.widget.Presenter presenter;
      if (model instanceof Kv2NonLabelAsset) {
        // A non-label asset gets the logo layout when its logo or its channel is a non-empty
        // string, with null and empty treated alike. For example, logo "" with channel null uses
        // metadataPresenter, while logo null with a non-empty channel uses metadataLogoPresenter.
        String logo = (((Kv2NonLabelAsset) model).getLogo());
        String channel = (((Kv2NonLabelAsset) model).getChannel());
        presenter = ((logo != null && !logo.isEmpty()) || (channel != null && !channel.isEmpty()))
            ? metadataLogoPresenter : metadataPresenter;
      } else if (model instanceof Kv2LabelAsset) {
        // A label asset with a progress bar is a disk-space entry; any other label asset is shown
        // as a message.
        presenter = ((Kv2LabelAsset) model).getProgressBar() != null ? diskSpacePresenter : messagePresenter;
      } else {
        presenter = emptyPresenter;
      }
      return presenter;
    }
  }

  /**
   * Extends the shared metadata mixin with a top margin and width that depend on the model type,
   * told apart by instanceof on every bind.
   */
  class MetadataViewHolderMixinPlusTopMargin extends MetadataViewHolderMixin<Kv2NonLabelAsset> {
    final ViewGroup.MarginLayoutParams layoutParams;

    public MetadataViewHolderMixinPlusTopMargin(View view) {
      super((Kv2ElasticMetadataViewGroup) view);
      // Keeps the view's own MarginLayoutParams object, which bind later changes. The cast throws
      // if the parent gave the view plain LayoutParams.
      layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    @Override
    public void bind(Binder binder, Kv2NonLabelAsset model) {
      // Both branches assign the margin because a recycled view may still carry the value set for
      // the other type. Two-by-three assets get 99, everything else gets 6.
      if (model instanceof Kv2TwoByThreeAsset) {
        layoutParams.topMargin = 99;
      } else {
        layoutParams.topMargin = 6;
      }
      // Setting the params again makes the view request a layout, so the changed margin takes
      // effect.
      view.setLayoutParams(layoutParams);
      super.bind(binder, model);
    }

    @Override
    protected void setAssetWidth(Kv2NonLabelAsset model) {
      // Two-by-three assets use the narrower pair 213 and 180; all others use 399 and 255.
      if (model instanceof Kv2TwoByThreeAsset) {
        view.setAssetWidth(213, 180);
      } else {
        view.setAssetWidth(399, 255);
      }
    }
  }
}
