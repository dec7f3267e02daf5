/*
 * Shows the action menu as a highlight list, picking a presenter for each item by its type, and
 * each presenter inflates its own layout resource. init wires the list to a Kv2ActionMenuConfig:
 * the presenter selector is built from its branding, the model and yAnimator go to the parent
 * list, and the list registers with the controller as an observer of Kv2ActionMenuEvent. A freeze
 * flag suppresses redraws and layout passes while it is set.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2MessageItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SummaryItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;

public class Kv2ActionMenuItemListView extends Kv2HighlightItemListView<Kv2UxItem, Kv2ActionMenuEvent> implements Observer<Kv2ActionMenuEvent> {

  /**
   * The list itself never takes focus, whether in touch mode or not.
   */
  public Kv2ActionMenuItemListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.setFocusable(false);
    this.setFocusableInTouchMode(false);
  }

  public void init(Kv2ActionMenuConfig config) {
    super.init(new ItemPresenterSelector(config.branding), config.model, config.yAnimator);
    config.controller.registerObserver(this);
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // freeze

  boolean freeze = false;

  /**
   * Only an actual change of state does work. super.invalidate is called directly so the change is
   * redrawn even when freezing, because this class's own invalidate would drop that request.
   */
  public void setFreeze(boolean freeze) {
    if (this.freeze != freeze) {
      this.freeze = freeze;
      super.invalidate();
    }
  }

  @Override
  public void invalidate() {
    // While frozen, redraw requests are dropped until setFreeze(false) issues one.
    if (!freeze) {
      super.invalidate();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Layout is skipped while frozen, so child positions stay as they were until a later pass
    // after unfreezing.
    if (!freeze) {
      super.onLayout(changed, left, top, right, bottom);
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // PresenterSelector

  class ItemPresenterSelector extends PresenterSelector {

    private final LabelItemPresenter labelItemPresenter;
    private final SummaryItemPresenter summaryPresenter;
    private final SixteenByNineItemPresenter sixteenByNineItemPresenter;
    private final TwoByThreeItemPresenter twoByThreeItemPresenter;
    private final PinCodeItemPresenter pinCodePresenter;

    /**
     * One presenter per item kind is created up front and reused for every item of that kind.
     */
    ItemPresenterSelector(Kv2ActionMenuBranding branding) {
      labelItemPresenter = new LabelItemPresenter(branding);
      sixteenByNineItemPresenter = new SixteenByNineItemPresenter(branding);
      twoByThreeItemPresenter = new TwoByThreeItemPresenter(branding);
      summaryPresenter = new SummaryItemPresenter(branding);
      pinCodePresenter = new PinCodeItemPresenter(branding);
    }

    @Override
    public Presenter getPresenter(Object item) {
      Presenter p;

      // The first matching type wins, so an item that implements several of these interfaces goes
      // to the earliest branch. Message items share the label presenter and its layout.
      if((item instanceof Kv2SelectableLabelItem) || (item instanceof Kv2MessageItem)){
        p =  labelItemPresenter;
      } else if(item instanceof Kv2RelatedSixteenByNineItem) {
        p = sixteenByNineItemPresenter;
      } else if(item instanceof Kv2RelatedTwoByThreeItem) {
        p = twoByThreeItemPresenter;
      } else if(item instanceof Kv2SummaryItem) {
        p = summaryPresenter;
      } else if(item instanceof Kv2PinCodeItem) {
        p = pinCodePresenter;
      } else {
        // Any other item type fails at once with the item's text as the message, so each new item
        // kind needs a branch here.
        throw new IllegalArgumentException("" + item);
      }
      return p;
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------------
  // AdvancedPresenters

  class LabelItemPresenter extends AdvancedPresenter<Kv2SelectableLabelItem, Kv2ActionMenuBranding, ItemViewHolder<Kv2ActionMenuBranding, Kv2SelectableLabelItem>> {
    protected LabelItemPresenter(Kv2ActionMenuBranding branding) {
      super(branding, R.layout.kv2_am_label_item_view, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected ItemViewHolder<Kv2ActionMenuBranding, Kv2SelectableLabelItem> buildViewHolder(View view, ViewGroup viewGroup) {
      // ItemViewHolder is an inner class, so it is created with this list as its enclosing
      // instance; every presenter below follows the same pattern.
      return Kv2ActionMenuItemListView.this.new ItemViewHolder<>(branding,view);
    }
  }

  class SixteenByNineItemPresenter extends AdvancedPresenter<Kv2RelatedSixteenByNineItem, Kv2ActionMenuBranding, ItemViewHolder<Kv2ActionMenuBranding, Kv2RelatedSixteenByNineItem>> {
    protected SixteenByNineItemPresenter(Kv2ActionMenuBranding branding) {
      super(branding, R.layout.kv2_am_16_9_item_view, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected ItemViewHolder<Kv2ActionMenuBranding, Kv2RelatedSixteenByNineItem> buildViewHolder(View view, ViewGroup viewGroup) {
      return Kv2ActionMenuItemListView.this.new ItemViewHolder<>(branding,view);
    }
  }

  class TwoByThreeItemPresenter extends AdvancedPresenter<Kv2RelatedTwoByThreeItem, Kv2ActionMenuBranding, ItemViewHolder<Kv2ActionMenuBranding, Kv2RelatedTwoByThreeItem>> {
    protected TwoByThreeItemPresenter(Kv2ActionMenuBranding branding) {
      super(branding, R.layout.kv2_am_2_3_item_view, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected ItemViewHolder<Kv2ActionMenuBranding, Kv2RelatedTwoByThreeItem> buildViewHolder(View view, ViewGroup viewGroup) {
      return Kv2ActionMenuItemListView.this.new ItemViewHolder<>(branding,view);
    }
  }

  class SummaryItemPresenter extends AdvancedPresenter<Kv2SummaryItem, Kv2ActionMenuBranding, ItemViewHolder<Kv2ActionMenuBranding, Kv2SummaryItem>> {
    protected SummaryItemPresenter(Kv2ActionMenuBranding branding) {
      super(branding, R.layout.kv2_am_summary_item_view, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected ItemViewHolder<Kv2ActionMenuBranding, Kv2SummaryItem> buildViewHolder(View view, ViewGroup viewGroup) {
      return Kv2ActionMenuItemListView.this.new ItemViewHolder<>(branding,view);
    }
  }

  class PinCodeItemPresenter extends AdvancedPresenter<Kv2PinCodeItem, Kv2ActionMenuBranding, ItemViewHolder<Kv2ActionMenuBranding, Kv2PinCodeItem>> {
    protected PinCodeItemPresenter(Kv2ActionMenuBranding branding) {
      super(branding, R.layout.kv2_am_pin_code_item_view, AdvancedPresenter.Mode.Direct);
    }

    @Override
    protected ItemViewHolder<Kv2ActionMenuBranding, Kv2PinCodeItem> buildViewHolder(View view, ViewGroup viewGroup) {
      return Kv2ActionMenuItemListView.this.new ItemViewHolder<>(branding,view);
    }
  }
}
