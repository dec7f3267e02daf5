/*
 * View holder base whose subclasses supply the asset, focus and unfocus views that
 * KViewHolderMixin reads to build its clip or sliding area.
 */
package com.cisco.sfp.common.k;

import android.view.View;

import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.k.model.api.KUxElement;

public abstract class KAbstractViewHolder<E extends KUxElement> extends AdvancedViewHolder<E> {

  public KAbstractViewHolder(View itemView) {
    super(itemView);
  }

  public abstract View getAsset();
  public abstract View getFocus();
  public abstract View getUnfocus();
}
