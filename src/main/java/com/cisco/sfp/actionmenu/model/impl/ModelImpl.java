/*
 * Holds an ordered list of items for leanback adapters, plus a default index and one attached
 * asset. Reads go straight to the public items list. The notify methods only forward to the data
 * observable and never touch the list, so a caller edits items first and then reports the affected
 * range. Asset observers are kept on an observable that is separate from the list observers.
 */
package com.cisco.sfp.actionmenu.model.impl;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.actionmenu.model.api.Model;
import com.cisco.sfp.actionmenu.model.api.asset.ExtendedAsset;
import com.cisco.sfp.actionmenu.model.api.item.Item;
import com.cisco.sfp.common.Observable;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ModelImpl<I extends Item>
    extends com.cisco.sfp.common.model.impl.ModelImpl
    implements Model<I>,
        HasNotifyImpl {

  /**
   * Public and mutable, and count and lookups read it directly, so an index outside 0 to size
   * minus one makes get throw IndexOutOfBoundsException.
   */
  public final List<I> items = new ArrayList<>();

  /**
   * Holds the adapter-side list observers; it is kept apart from observableAsset, which serves
   * asset watchers.
   */
  protected final TemplateList.DataObservable observable = new TemplateList.DataObservable();

  public final Observable observableAsset = new Observable();

  /**
   * Null until setDefaultIndex is called; the setter's int is boxed when it is stored.
   */
  protected Integer defaultIndex;

  protected ExtendedAsset asset;

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public I get(final int index) {
    return this.get(index, true);
  }

  @Override
  public I get(final int index,
               final boolean resolve) {
    return this.items.get(index);
  }

  @Override
  public void registerObserver(final ObjectAdapter.DataObserver observer) {
    this.observable.registerObserver(observer);
  }

  @Override
  public void unregisterObserver(final ObjectAdapter.DataObserver observer) {
    this.observable.unregisterObserver(observer);
  }

  @Override
  public void unregisterAllObservers() {
    this.observable.unregisterAll();
  }

  @Override
  public void notifyChanged() {
    this.observable.notifyChanged();
  }

  @Override
  public void notifyItemRangeChanged(final int positionStart,
                                     final int itemCount) {
    this.observable.notifyItemRangeChanged(positionStart,
        itemCount);
  }

  /**
   * Report positions as they stand after the change: appending 2 items to a list of 3 calls for
   * notifyItemRangeInserted(3, 2).
   */
  @Override
  public void notifyItemRangeInserted(final int positionStart,
                                      final int itemCount) {
    this.observable.notifyItemRangeInserted(positionStart,
        itemCount);
  }

  @Override
  public void notifyItemRangeRemoved(final int positionStart,
                                     final int itemCount) {
    this.observable.notifyItemRangeRemoved(positionStart,
        itemCount);
  }

  @Override
  public Integer getDefaultIndex() {
    return this.defaultIndex;
  }

  public void setDefaultIndex(final int index) {
    this.defaultIndex = index;
  }

  @Override
  public void addObserverAsset(final Observer observer) {
    this.observableAsset.addObserver(observer);
  }

  @Override
  public void removeObserverAsset(final Observer observer) {
    this.observableAsset.deleteObserver(observer);
  }

  /**
   * setAsset does not notify anyone by itself, so call this after changing the asset.
   */
  public void notifyObserversAsset() {
    this.observableAsset.notifyObservers();
  }

  @Override
  public ExtendedAsset getAsset() {
    return this.asset;
  }

  public void setAsset(final ExtendedAsset asset) {
    this.asset = asset;
  }
}
