/*
 * Splits a left-anchor title view into two renderers, one over the child with id focus and one
 * over the child with id unfocus. bind and unbind call the base class first and then both
 * renderers, so both receive the same Kv2TitleAsset. Those children are returned as the focus and
 * unfocus views, and no separate asset view is reported.
 */
package com.cisco.sfp.grid.kv2.mapper;

import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideTitleLeftAnchorFocusRendererMapper;
import com.cisco.sfp.common.kv2.mapper.Kv2GuideTitleLeftAnchorUnfocusRendererMapper;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;

public class Kv2GridTitleLeftAnchorViewHolder extends Kv2AbstractViewHolder<Kv2TitleAsset> {

  public final Kv2GuideTitleLeftAnchorFocusRendererMapper kv2GuideTitleLeftAnchorFocusRenderer;
  public final Kv2GuideTitleLeftAnchorUnfocusRendererMapper kv2GuideTitleLeftAnchorUnfocusRenderer;

  public Kv2GridTitleLeftAnchorViewHolder(View view) {
    super(view);
    // Both children are looked up once here; the layout must contain ids focus and unfocus.
    kv2GuideTitleLeftAnchorFocusRenderer = new Kv2GuideTitleLeftAnchorFocusRendererMapper(view.findViewById(R.id.focus));
    kv2GuideTitleLeftAnchorUnfocusRenderer = new Kv2GuideTitleLeftAnchorUnfocusRendererMapper(view.findViewById(R.id.unfocus));
  }

  @Override
  public void bind(Binder binder, Kv2TitleAsset asset) {
    super.bind(binder, asset);
    kv2GuideTitleLeftAnchorFocusRenderer.bind(binder, asset);
    kv2GuideTitleLeftAnchorUnfocusRenderer.bind(binder, asset);
  }

  @Override
  public void unbind(Binder binder) {
    super.unbind(binder);
    kv2GuideTitleLeftAnchorFocusRenderer.unbind(binder);
    kv2GuideTitleLeftAnchorUnfocusRenderer.unbind(binder);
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
    return kv2GuideTitleLeftAnchorFocusRenderer.view;
  }

  @Override
  public final View getUnfocus() {
    return kv2GuideTitleLeftAnchorUnfocusRenderer.view;
  }

}
