/*
 * Presents right-anchor category assets, typed as Kv2CatchupCategoryAsset. It gives the base
 * presenter the branding, the mode and the kv2_guide_category_right_anchor layout, and wraps each
 * view it is handed in a Kv2GridCategoryRightAnchorViewHolder.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.grid.kv2.Kv2GridBranding;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupCategoryAsset;

public class Kv2GridCategoryRightAnchorPresenter extends Kv2AbstractPresenter<Kv2CatchupCategoryAsset, Kv2GridBranding, Kv2GridCategoryRightAnchorViewHolder> {

  public Kv2GridCategoryRightAnchorPresenter(Kv2GridBranding branding, AdvancedPresenter.Mode mode) {
    super(branding, R.layout.kv2_guide_category_right_anchor, mode);
  }

  /**
   * The parent is not used; the holder needs only the view.
   */
  @Override
  protected Kv2GridCategoryRightAnchorViewHolder buildViewHolder(View view, ViewGroup parent) {
    return new Kv2GridCategoryRightAnchorViewHolder(view);
  }

}
