/*
 * Keeps a list item's focus and unfocus views in step with its SimpleListView. Bind registers this
 * mixin as a change listener on the list, and unbind removes it, so the two must be paired or the
 * list keeps calling the holder. On each change it works out a rectangle in the item's own
 * coordinates. With clipFocus, that rectangle clips both views. Without it, the rectangle slides
 * the unfocus view against the focus view.
 */
package com.cisco.sfp.common.k;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.ChangeListener;
import com.cisco.sfp.common.SlidingUtil;
import com.cisco.sfp.common.k.model.api.KUxElement;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SimpleListView;

public class KViewHolderMixin<E extends KUxElement> extends AdvancedViewHolder.AbstractMixin<E> 
    implements ChangeListener {

  private final SimpleListView list;

  protected final View view;
  protected final View asset;
  protected final View focus;
  protected final View unfocus;
  private final boolean clipFocus;

  public KViewHolderMixin(SimpleListView list, KAbstractViewHolder<E> holder, boolean clipFocus) {
    this(list, holder.view, holder.getAsset(), holder.getFocus(), holder.getUnfocus(), clipFocus);
  }

  public KViewHolderMixin(SimpleListView list, View view, View asset, View focus, View unfocus,
      boolean clipFocus) {
    this.list = list;
    this.view = view;
    this.asset = asset;
    this.focus = focus;
    this.unfocus = unfocus;
    this.clipFocus = clipFocus;
  }

  @Override
  public void onChange() {
    float focusDim = list.getFocusDim();
    int top = list.getTop();
    ViewParent parent = list.getParent();
    int topOffset = 0;
    // When the list sits inside another SimpleListView, that parent's offset is taken off top.
    if (parent instanceof SimpleListView) {
      topOffset = ((SimpleListView) parent).offset;
    }
    top -= topOffset;
    // With clipFocus and an asset present, top also grows by the asset's height.
    top += clipFocus && asset != null ? asset.getHeight() : 0;
    int left = view.getLeft();
    left -= list.offset;

    // The cast requires the focus view to have margin layout params, else a ClassCastException is
    // thrown.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) focus.getLayoutParams();

    // Negating the item's position moves the area into item coordinates: with view left 300 and
    // list offset 100, left is 200, so the rect spans x -200 to -200 + focusDim.
    final Rect rect =
        new Rect(
            -left,
            -(top),
            (int) (-left + focusDim),
            -top + (clipFocus ? list.getHeight() : focus.getHeight() + lp.topMargin));
    if (clipFocus) {
      SlidingUtil.applyClipArea(focus, rect, false);
      SlidingUtil.applyUnfocusClipArea(unfocus, rect);
    } else {
      SlidingUtil.applySliding(unfocus, rect, focus);
    }
  }

  @Override
  public void bind(Binder binder, E uxEl) {
    list.addChangeListener(this);
  }

  @Override
  public void unbind(Binder binder) {
    list.removeChangeListener(this);
  }
}
