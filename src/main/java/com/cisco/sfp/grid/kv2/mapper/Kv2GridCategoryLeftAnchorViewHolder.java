/*
 * Splits a left-anchor category view into two renderers, one over the child with id focus and one
 * over the child with id unfocus. bind and unbind call the base class first and then both
 * renderers, so both renderers receive the same asset. The holder returns those two children as
 * its focus and unfocus views and reports no separate asset view.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideCategoryLeftAnchorFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideCategoryLeftAnchorUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2LeftAnchorCategoryAsset;

public class Kv2GridCategoryLeftAnchorViewHolder extends Kv2AbstractViewHolder<Kv2LeftAnchorCategoryAsset> {

  public final Kv2GuideCategoryLeftAnchorFocusRendererMapper kv2GuideCategoryLeftAnchorFocusRenderer;
  public final Kv2GuideCategoryLeftAnchorUnfocusRendererMapper kv2GuideCategoryLeftAnchorUnfocusRenderer;

  public Kv2GridCategoryLeftAnchorViewHolder(View view) {
    super(view);
    // Both children are looked up once here; the layout must contain ids focus and unfocus.
    kv2GuideCategoryLeftAnchorFocusRenderer = new Kv2GuideCategoryLeftAnchorFocusRendererMapper(view.findViewById(R.id.focus));
    kv2GuideCategoryLeftAnchorUnfocusRenderer = new Kv2GuideCategoryLeftAnchorUnfocusRendererMapper(view.findViewById(R.id.unfocus));
  }

  @Override
  public void bind(Binder binder, Kv2LeftAnchorCategoryAsset asset) {
    super.bind(binder, asset);
    kv2GuideCategoryLeftAnchorFocusRenderer.bind(binder, asset);
    kv2GuideCategoryLeftAnchorUnfocusRenderer.bind(binder, asset);
  }

  @Override
  public void unbind(Binder binder) {
    super.unbind(binder);
    kv2GuideCategoryLeftAnchorFocusRenderer.unbind(binder);
    kv2GuideCategoryLeftAnchorUnfocusRenderer.unbind(binder);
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
    return kv2GuideCategoryLeftAnchorFocusRenderer.view;
  }

  @Override
  public final View getUnfocus() {
    return kv2GuideCategoryLeftAnchorUnfocusRenderer.view;
  }

}
