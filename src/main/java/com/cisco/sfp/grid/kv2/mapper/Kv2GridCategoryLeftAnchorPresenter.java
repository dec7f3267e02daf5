/*
 * Presents left-anchor category assets. It passes the branding, the mode and the
 * kv2_guide_category_left_anchor layout to the base presenter, and wraps each view it is handed in
 * a Kv2GridCategoryLeftAnchorViewHolder.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2LeftAnchorCategoryAsset;

public class Kv2GridCategoryLeftAnchorPresenter extends Kv2AbstractPresenter<Kv2LeftAnchorCategoryAsset, Kv2GridBranding, Kv2GridCategoryLeftAnchorViewHolder> {

  public Kv2GridCategoryLeftAnchorPresenter(Kv2GridBranding branding, AdvancedPresenter.Mode mode) {
    super(branding, R.layout.kv2_guide_category_left_anchor, mode);
  }

  /**
   * The parent is not used; the holder needs only the view.
   */
  @Override
  protected Kv2GridCategoryLeftAnchorViewHolder buildViewHolder(View view, ViewGroup parent) {
    return new Kv2GridCategoryLeftAnchorViewHolder(view);
  }

}
