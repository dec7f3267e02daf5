/*
 * Shows the assets of one filter row in a horizontal elastic list and keeps each item's look in
 * step with the list's selection. init wraps the row model in a TemplateListAdapter whose selector
 * picks a presenter per asset type. Label presenters get a mixin that drives the underline
 * strength of the label text from the asset's selected flag, animating only when that flag flips.
 * The scroll overrides and onChildAttachedToWindow keep focus alpha 1 on the child at
 * getSelection() and 0 on the others, while selections is shared by every label mixin of the list.
 */
package com.cisco.sfp.filter.kv2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2ElasticLabelViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.filter.kv2.mapper.Kv2DateAssetPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2DateAssetViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2FreeTextAssetPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2LabelAssetPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2LabelAssetViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2LabelWithPosterAssetPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2LabelWithPosterAssetViewHolder;
import com.cisco.sfp.filter.kv2.mapper.Kv2SixteenByNinePresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2TwoByThreePresenter;
import com.cisco.sfp.filter.kv2.model.api.Kv2DateAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2FreeTextAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

import java.util.WeakHashMap;

public class Kv2FilterHighlightGenericAssetListView extends Kv2ElasticListView {
  // Last known selection state per asset, used to decide whether to animate the strength
  final WeakHashMap<Kv2LabelAsset, Boolean> selections = new WeakHashMap<>();


  public Kv2FilterHighlightGenericAssetListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Disable change animations
    RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
    // Change animations are turned off so that rebinding an item after its selection flips does
    // not cross-fade between old and new content; the underline animation in
    // LabelAssetViewHolderMixin supplies the visible transition instead.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    itemAnimator.setAddDuration(getAnimationDuration());
  }

  public void init(Kv2FilterBranding branding, Kv2UxItem model) {
    AssetPresenterSelector selector = new AssetPresenterSelector(branding);
    setData(new TemplateListAdapter(selector, model), false);
  }

  @Override
  public void scrollToPosition(int position) {
    // Move the focus state from the current selection to the new one:
    setFocus(getChildWithPosition(getSelection()), 0);
    setFocus(getChildWithPosition(position), 1);
    super.scrollToPosition(position);
  }

  @Override
  public void smoothScrollToPosition(int position) {
    // Move the focus state from the current selection to the new one:
    setFocus(getChildWithPosition(getSelection()), 0);
    setFocus(getChildWithPosition(position), 1);
    super.smoothScrollToPosition(position);
  }

  @Override
  public void onChildAttachedToWindow(View child) {
    // Recycled views keep the focus alpha of their previous position, so each newly attached child
    // is reset here. For example, with selection 3 the view attached at position 3 gets 1 and one
    // attached at 7 gets 0.
    super.onChildAttachedToWindow(child);

    // Restore the focus state of the attached child
    setFocus(child, getChildLayoutPosition(child) == getSelection() ? 1 : 0);
  }

  /**
   * Callers pass 0 for unfocused and 1 for focused; views of any other type are left untouched.
   */
  private void setFocus(View child, int state) {
    if (child instanceof Kv2ElasticLabelViewGroup) {
      ((Kv2ElasticLabelViewGroup) child).setFocusAlpha(state);
    }
  }


  /**
   * Builds six presenters once, all with the same branding in Direct mode, and shares them across
   * every item of the list. Both label presenters get a LabelAssetViewHolderMixin, so plain and
   * poster labels animate their underline alike.
   */
  class AssetPresenterSelector extends android.support.v17.leanback.widget.PresenterSelector {
    final Kv2LabelAssetPresenter labelAssetPresenter;
    final Kv2LabelWithPosterAssetPresenter labelWithPosterAssetPresenter;
    final Kv2SixteenByNinePresenter sixteenByNineAssetPresenter;
    final Kv2TwoByThreePresenter twoByThreeAssetPresenter;
    final Kv2DateAssetPresenter dateAssetPresenter;
    final Kv2FreeTextAssetPresenter freeTextAssetPresenter;

    AssetPresenterSelector(Kv2FilterBranding branding) {
      labelAssetPresenter = new Kv2LabelAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
      labelAssetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2LabelAsset, Kv2LabelAssetViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2LabelAsset> createMixin(Kv2LabelAssetViewHolder viewHolder) {
          return new LabelAssetViewHolderMixin(viewHolder);
        }
      });

      labelWithPosterAssetPresenter = new Kv2LabelWithPosterAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
      labelWithPosterAssetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2LabelAsset, Kv2LabelWithPosterAssetViewHolder>() {
        @Override
        public AdvancedViewHolder.Mixin<Kv2LabelAsset> createMixin(Kv2LabelWithPosterAssetViewHolder viewHolder) {
          return new LabelAssetViewHolderMixin(viewHolder);
        }
      });

      sixteenByNineAssetPresenter = new Kv2SixteenByNinePresenter(branding, AdvancedPresenter.Mode.Direct);
      twoByThreeAssetPresenter = new Kv2TwoByThreePresenter(branding, AdvancedPresenter.Mode.Direct);
      // The local DateAssetPresenter subclass is used, so date view holders start with both
      // underlines at strength 0.
      dateAssetPresenter = new DateAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
      freeTextAssetPresenter = new Kv2FreeTextAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
    }

    @Override
    public android.support.v17.leanback.widget.Presenter getPresenter(Object model) {
      Kv2AbstractPresenter presenter;
      // The checks run in order and the first match wins. A label asset with a non-null asset
      // container uses the poster layout, any other label the plain one, and any type not listed
      // throws IllegalArgumentException.
      if (model instanceof Kv2LabelAsset) {
        presenter = ((Kv2LabelAsset) model).getAssetContainer() != null ? labelWithPosterAssetPresenter
            : labelAssetPresenter;
      } else if (model instanceof Kv2SixteenByNineAsset) {
        presenter = sixteenByNineAssetPresenter;
      } else if (model instanceof Kv2TwoByThreeAsset) {
        presenter = twoByThreeAssetPresenter;
      } else if (model instanceof Kv2DateAsset) {
        presenter = dateAssetPresenter;
      } else if (model instanceof Kv2FreeTextAsset) {
        presenter = freeTextAssetPresenter;
      } else {
        throw new IllegalArgumentException(model + " is not supported");
      }
      return presenter;
    }
  }

  /**
   * Holds the underlined text views of the focused and unfocused layouts of one view holder,
   * looked up once at construction.
   */
  class LabelAssetViewHolderMixin implements AdvancedViewHolder.Mixin<Kv2LabelAsset> {
    private final UnderlinedTextView focusTextView;
    private final UnderlinedTextView unfocusTextView;

    LabelAssetViewHolderMixin(Kv2AbstractViewHolder viewHolder) {
      // Both layouts must contain an UnderlinedTextView with id R.id.line, otherwise the cast
      // throws when the holder is created.
      focusTextView = (UnderlinedTextView) viewHolder.getFocus().findViewById(R.id.line);
      unfocusTextView = (UnderlinedTextView) viewHolder.getUnfocus().findViewById(R.id.line);
    }

    @Override
    public void bind(Binder binder, Kv2LabelAsset model) {
      final Boolean previousSelected = selections.get(model);
      // A null isSelected() counts as not selected.
      boolean selected = Boolean.TRUE.equals(model.isSelected());
      final float newStrength = selected ? 1 : 0;

      if (previousSelected == null || previousSelected.equals(selected)) {
        // No previous state or unchanged state: set the strength directly
        selections.put(model, selected);
        setStrength(newStrength);
      } else if (previousSelected.booleanValue() != selected) {
        // Selection changed, animate
        selections.put(model, selected);
        // ObjectAnimator finds the property by name and calls setStrength(float) on this mixin
        // through reflection, so renaming or removing setStrength stops the animation without a
        // compile error. Example: an asset last bound unselected and now selected gives
        // newStrength 1 and animates from 0 to 1 over 450 ms.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(450L);
        animator.setTarget(this);
        animator.setPropertyName("strength");
        animator.setFloatValues(1 - newStrength, newStrength);
        animator.start();
      }
    }

    @Override
    public void unbind(Binder binder) {
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
    }



    /**
     * Must stay public, named setStrength and taking a float for the animator in bind; it applies
     * the same value to both underlines so a focus switch shows no jump.
     */
    public void setStrength(float strength) {
      focusTextView.setStrength(strength);
      unfocusTextView.setStrength(strength);
    }
  }


  /**
   * Only the view holder type changes; everything else comes from Kv2DateAssetPresenter.
   */
  class DateAssetPresenter extends Kv2DateAssetPresenter {
    DateAssetPresenter(Kv2FilterBranding branding, com.cisco.sfp.common.AdvancedPresenter.Mode mode) {
      super(branding, mode);
    }

    @Override
    protected com.cisco.sfp.filter.kv2.mapper.Kv2DateAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
      return new DateAssetViewHolder(view);
    }
  }

  /**
   * Sets both underlines to strength 0 once at creation, the same value an unselected label gets;
   * the unfocused layout is looked up by R.id.lineUnfocus rather than R.id.line.
   */
  class DateAssetViewHolder extends Kv2DateAssetViewHolder {
    DateAssetViewHolder(View view) {
      super(view);

      ((UnderlinedTextView) getFocus().findViewById(R.id.line)).setStrength(0);
      ((UnderlinedTextView) getUnfocus().findViewById(R.id.lineUnfocus)).setStrength(0);
    }
  }
}
