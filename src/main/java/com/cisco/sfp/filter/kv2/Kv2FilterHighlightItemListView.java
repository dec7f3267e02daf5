/*
 * Renders the filter's UX items as a list of highlight rows that follow controller events but
 * never take focus. init builds the presenter from the config's branding and hands it, with the
 * model and y animator, to the superclass. It then registers with the controller, so events arrive
 * only after the list has its data.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.filter.kv2.control.Kv2FilterEvent;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

/**
 * View that renders the Filter UX items
 * <p/>
 * Note: This view registers itself as an observer of the filter controller.
 */
public class Kv2FilterHighlightItemListView extends Kv2HighlightItemListView<Kv2UxItem, Kv2FilterEvent> implements Observer<Kv2FilterEvent> {
  public Kv2FilterHighlightItemListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Never take focus
    setFocusable(false);
    setFocusableInTouchMode(false);
  }

  public void init(Kv2FilterConfig config) {
    super.init(new Presenter(config.branding), config.model, config.yAnimator);

    config.controller.registerObserver(this);
  }

  /**
   * Inflates kv2_highlight_generic_item_view in Direct mode for every item. The holder is created
   * with a qualified new because ItemViewHolder is an inner class tied to this list instance.
   */
  class Presenter extends AdvancedPresenter<Kv2UxItem, Kv2FilterBranding, Kv2HighlightItemListView<Kv2UxItem, Kv2FilterEvent>.ItemViewHolder<Kv2FilterBranding, Kv2UxItem>> {
    protected Presenter(Kv2FilterBranding branding) {
      super(branding, R.layout.kv2_highlight_generic_item_view, Mode.Direct);
    }

    @Override
    protected Kv2HighlightItemListView<Kv2UxItem, Kv2FilterEvent>.ItemViewHolder<Kv2FilterBranding, Kv2UxItem> buildViewHolder(View view, ViewGroup parent) {
      return (Kv2FilterHighlightItemListView.this).new ItemViewHolder<>(branding, view);
    }
  }
}
