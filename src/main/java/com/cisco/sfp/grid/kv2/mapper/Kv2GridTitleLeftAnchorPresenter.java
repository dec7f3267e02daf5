/*
 * Presents title assets on the left anchor. It gives the base presenter the branding, the mode and
 * the kv2_guide_title_left_anchor layout, and wraps each view it is handed in a
 * Kv2GridTitleLeftAnchorViewHolder.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;

public class Kv2GridTitleLeftAnchorPresenter extends Kv2AbstractPresenter<Kv2TitleAsset, Kv2GridBranding, Kv2GridTitleLeftAnchorViewHolder> {

  public Kv2GridTitleLeftAnchorPresenter(Kv2GridBranding branding, AdvancedPresenter.Mode mode) {
    super(branding, R.layout.kv2_guide_title_left_anchor, mode);
  }

  /**
   * The parent is not used; the holder needs only the view.
   */
  @Override
  protected Kv2GridTitleLeftAnchorViewHolder buildViewHolder(View view, ViewGroup parent) {
    return new Kv2GridTitleLeftAnchorViewHolder(view);
  }

}
