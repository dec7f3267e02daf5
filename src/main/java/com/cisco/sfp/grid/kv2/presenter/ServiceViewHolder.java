/*
 * Holds one service row and the twelve child views listed in VIEW_IDS. The constructor finds and
 * initialises every child once. bind and unbind pass each item on to all of them. While attached,
 * the holder listens to the config's shared vertical animator and marks its row selected when the
 * animated position is close to the row's adapter position.
 */
package com.cisco.sfp.grid.kv2.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.grid.kv2.GridConfig;
import com.cisco.sfp.grid.kv2.Kv2VerticalListView;
import com.cisco.sfp.grid.kv2.VerticalListChild;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ServiceViewHolder
  extends Presenter.ViewHolder
  implements FloatValueUpdateListener
{
  /**
   * Captured on attach and used in onAnimationUpdate; it keeps the value from the last attach even
   * if the row moves later.
   */
  private int adapterPosition;
  final List<VerticalListChild> children = new ArrayList<VerticalListChild>();
  final GridConfig config;
  final Kv2VerticalListView parent;
  /**
   * Every id must name a VerticalListChild in the inflated layout. A missing id makes init fail
   * with NullPointerException, and a view of another type throws ClassCastException.
   */
  private final int[] VIEW_IDS = { R.id.catchup, R.id.catchup_metadata, R.id.logo, R.id.now, R.id.now_metadata, R.id.next, R.id.next_metadata, R.id.tonight, R.id.tonight_metadata, R.id.overview_focus, R.id.overview_metadata, R.id.overview };
  
  public ServiceViewHolder(View view, Kv2VerticalListView parent, GridConfig config)
  {
    super(view);
    this.parent = parent;
    this.config = config;
    // Field initialisers run after super(view), so VIEW_IDS is already filled when this loop
    // starts.
    for (int i : VIEW_IDS)
    {
      VerticalListChild child = (VerticalListChild)view.findViewById(i);
      child.init(config);
      children.add(child);
    }
  }
  
  void bind(Kv2ServiceItem item)
  {
    Iterator<VerticalListChild> iterator = children.iterator();
    while (iterator.hasNext()) {
      iterator.next().bind(item);
    }
  }
  
  void unbind()
  {
    Iterator<VerticalListChild> iterator = children.iterator();
    while (iterator.hasNext()) {
      iterator.next().unbind();
    }
  }
  
  public void onViewAttachedToWindow()
  {
    adapterPosition = parent.getChildAdapterPosition(view);
    // The animator is shared through config, so removing the listener in onViewDetachedFromWindow
    // is needed to stop detached rows from receiving updates and changing their selected state.
    config.yAnimator.addUpdateListener(this);
    Iterator<VerticalListChild> iterator = children.iterator();
    while (iterator.hasNext()) {
      iterator.next().attached(adapterPosition);
    }
  }
  
  public void onViewDetachedFromWindow()
  {
    config.yAnimator.removeUpdateListener(this);
    Iterator<VerticalListChild> iterator = children.iterator();
    while (iterator.hasNext()) {
      iterator.next().detached();
    }
  }
  
  /**
   * For example, a row at position 3 is selected at currentY 3.4 (distance 0.4) and deselected at
   * 3.6 (distance 0.6).
   */
  public void onAnimationUpdate(FloatValue value, float currentY)
  {
    // the row is selected while the animated position is within half a row of it
    view.setSelected(Math.abs(adapterPosition - currentY) < 0.5D);
  }
}
