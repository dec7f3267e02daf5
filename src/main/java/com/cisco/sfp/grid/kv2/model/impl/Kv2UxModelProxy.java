/*
 * Stands in for a Kv2UxModel source that can be swapped through setSource. The list behaviour
 * comes from TemplateListProxy, and the three model getters here forward to the current delegate.
 * While no source is set, for example after the no-argument constructor, each getter returns null
 * instead of throwing.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

import java.util.Date;

public class Kv2UxModelProxy
  extends TemplateList.TemplateListProxy<Kv2ServiceItem, Kv2UxModel>
  implements Kv2UxModel
{
  public Kv2UxModelProxy(Kv2UxModel model)
  {
    super(model);
  }
  
  public Kv2UxModelProxy()
  {
    this(null);
  }
  
  /**
   * Re-declared with the Kv2UxModel type, so only a Kv2UxModel can be set as the source through
   * this class.
   */
  public void setSource(Kv2UxModel model)
  {
    super.setSource(model);
  }
  
  public Kv2CategoryItem getCategories()
  {
    if (delegate == null) {
      return null;
    }
    return delegate.getCategories();
  }
  
  public Date getStart()
  {
    if (delegate == null) {
      return null;
    }
    return delegate.getStart();
  }
  
  public Kv2TitleItem getTitles()
  {
    if (delegate == null) {
      return null;
    }
    return delegate.getTitles();
  }
}
