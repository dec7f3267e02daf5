/*
 * Holds the list of services that backs a grid of rows, plus the model's categories, titles, start
 * date and default index. getCount and get read straight from the services list. The notify
 * methods forward to a shared observable that tells every registered leanback DataObserver about
 * changes. The services list is public and changing it fires nothing, so code that edits it must
 * then call the matching notify method, or attached adapters keep showing stale rows.
 */
package com.cisco.sfp.grid.kv2.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Kv2UxModelImpl
  extends com.cisco.sfp.common.kv2.model.impl.Kv2UxModelImpl
  implements HasNotifyImpl, Kv2UxModel
{
  protected Kv2CategoryItem categories;
  protected Integer defaultIndex;
  protected Date start;
  protected Kv2TitleItem titles;
  /**
   * Indexed directly by get, so an index outside 0..size-1 throws IndexOutOfBoundsException rather
   * than returning null.
   */
  public final List<Kv2ServiceItem> services = new ArrayList<Kv2ServiceItem>();
  /**
   * One observable per model: registered observers receive every notify call below until they are
   * unregistered.
   */
  protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();
  
  public int getCount()
  {
    return services.size();
  }
  
  public Kv2ServiceItem get(int index)
  {
    return get(index, true);
  }
  
  /**
   * Returns the same element whatever the flag, so get(2) and get(2, false) both give
   * services.get(2).
   */
  public Kv2ServiceItem get(int index, boolean flag)
  {
    return services.get(index);
  }
  
  public void registerObserver(ObjectAdapter.DataObserver observer)
  {
    observable.registerObserver(observer);
  }
  
  public void unregisterObserver(ObjectAdapter.DataObserver observer)
  {
    observable.unregisterObserver(observer);
  }
  
  public void unregisterAllObservers()
  {
    observable.unregisterAll();
  }
  
  public void notifyChanged()
  {
    observable.notifyChanged();
  }
  
  /**
   * Reports that itemCount items starting at positionStart changed, e.g. (4, 2) covers indices 4
   * and 5; the range is passed on unchecked.
   */
  public void notifyItemRangeChanged(int positionStart, int itemCount)
  {
    observable.notifyItemRangeChanged(positionStart, itemCount);
  }
  
  public void notifyItemRangeInserted(int positionStart, int itemCount)
  {
    observable.notifyItemRangeInserted(positionStart, itemCount);
  }
  
  public void notifyItemRangeRemoved(int positionStart, int itemCount)
  {
    observable.notifyItemRangeRemoved(positionStart, itemCount);
  }
  
  /**
   * Null until setDefaultIndex has been called; after that it boxes whatever int was last set.
   */
  public Integer getDefaultIndex()
  {
    return defaultIndex;
  }
  
  public void setDefaultIndex(int index)
  {
    defaultIndex = Integer.valueOf(index);
  }
  
  public Kv2CategoryItem getCategories()
  {
    return categories;
  }
  
  public void setCategories(Kv2CategoryItem categories)
  {
    this.categories = categories;
  }
  
  public Date getStart()
  {
    return start;
  }
  
  public void setStart(Date start)
  {
    this.start = start;
  }
  
  public Kv2TitleItem getTitles()
  {
    return titles;
  }
  
  public void setTitles(Kv2TitleItem titles)
  {
    this.titles = titles;
  }
}
