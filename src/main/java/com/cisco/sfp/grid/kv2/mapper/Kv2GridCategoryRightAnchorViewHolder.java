/*
 * Splits a right-anchor category view into two renderers, one over the child with id focus and one
 * over the child with id unfocus. bind and unbind call the base class first and then both
 * renderers, so both renderers receive the same Kv2CatchupCategoryAsset. The holder returns those
 * children as its focus and unfocus views and reports no separate asset view.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideCategoryRightAnchorFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideCategoryRightAnchorUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupCategoryAsset;

public class Kv2GridCategoryRightAnchorViewHolder extends Kv2AbstractViewHolder<Kv2CatchupCategoryAsset> {

  public final Kv2GuideCategoryRightAnchorFocusRendererMapper kv2GuideCategoryRightAnchorFocusRenderer;
  public final Kv2GuideCategoryRightAnchorUnfocusRendererMapper kv2GuideCategoryRightAnchorUnfocusRenderer;

  public Kv2GridCategoryRightAnchorViewHolder(View view) {
    super(view);
    // Both children are looked up once here; the layout must contain ids focus and unfocus.
    kv2GuideCategoryRightAnchorFocusRenderer = new Kv2GuideCategoryRightAnchorFocusRendererMapper(view.findViewById(R.id.focus));
    kv2GuideCategoryRightAnchorUnfocusRenderer = new Kv2GuideCategoryRightAnchorUnfocusRendererMapper(view.findViewById(R.id.unfocus));
  }

  @Override
  public void bind(Binder binder, Kv2CatchupCategoryAsset asset) {
    super.bind(binder, asset);
    kv2GuideCategoryRightAnchorFocusRenderer.bind(binder, asset);
    kv2GuideCategoryRightAnchorUnfocusRenderer.bind(binder, asset);
  }

  @Override
  public void unbind(Binder binder) {
    super.unbind(binder);
    kv2GuideCategoryRightAnchorFocusRenderer.unbind(binder);
    kv2GuideCategoryRightAnchorUnfocusRenderer.unbind(binder);
  }

  /**
   * Returns null; the holder has only the focus and unfocus children.
   */
  @Override
  public final View getAsset() {
    return null;
  }

  @Override
  public final View getFocus() {
    return kv2GuideCategoryRightAnchorFocusRenderer.view;
  }

  @Override
  public final View getUnfocus() {
    return kv2GuideCategoryRightAnchorUnfocusRenderer.view;
  }

}
