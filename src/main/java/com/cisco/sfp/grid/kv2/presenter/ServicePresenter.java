/*
 * Leanback presenter for one service row of the grid. onCreateViewHolder inflates the row layout
 * through the config's branding and wraps it in a ServiceViewHolder. The bind, unbind, attach and
 * detach callbacks then pass the lifecycle on to that holder, and the holder passes it to the
 * row's child views.
 */
package com.cisco.sfp.grid.kv2.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.grid.kv2.GridConfig;
import com.cisco.sfp.grid.kv2.Kv2VerticalListView;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class ServicePresenter
  extends AbstractPresenter<ServiceViewHolder, Kv2ServiceItem>
{
  final GridConfig config;
  
  public ServicePresenter(GridConfig config)
  {
    this.config = config;
  }
  
  protected void onBindViewHolderImpl(ServiceViewHolder holder, Kv2ServiceItem item)
  {
    holder.bind(item);
  }
  
  protected void onUnbindViewHolderImpl(ServiceViewHolder holder)
  {
    holder.unbind();
  }
  
  protected void onViewAttachedToWindowImpl(ServiceViewHolder holder)
  {
    // The base class runs first, then the holder registers for animation updates and passes its
    // adapter position to each child.
    super.onViewAttachedToWindowImpl(holder);
    holder.onViewAttachedToWindow();
  }
  
  protected void onViewDetachedFromWindowImpl(ServiceViewHolder holder)
  {
    super.onViewDetachedFromWindowImpl(holder);
    holder.onViewDetachedFromWindow();
  }
  
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup group)
  {
    // The parent group is cast to Kv2VerticalListView, so this presenter works only inside that
    // list; any other parent throws ClassCastException.
    return new ServiceViewHolder(config.branding.inflate(R.layout.kv2_layout_guide_service, group, false), (Kv2VerticalListView)group, config);
  }
}
