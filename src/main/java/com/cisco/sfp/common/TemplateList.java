/*
 * Defines an indexed list that exposes actions and reports changes to leanback DataObservers,
 * together with building blocks for such lists. DataObservable keeps the observers, and
 * ObservableTemplateList and AbstractTemplateList build on it with an ArrayList of items and a map
 * of actions. TemplateListWrapper listens to a source list, re-sends its events to its own
 * observers and passes each item through wrap. TemplateListWrapperCache keeps wrapped items in a
 * TemplateListCache, which it shifts or clears before forwarding each event so that cache slots
 * match source indexes. SmartTemplateListCache keeps Indexable entries told of their current
 * position.
 */
package com.cisco.sfp.common;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.misc.AbstractProxy;
import com.cisco.sfp.common.misc.Proxy;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TemplateList<T> extends ActionProvider {
  int getCount();

  T get(int index);

  T get(int index, boolean loadChildrenInstantly);
  /**
   * If the list should open with a an item focused (usually when doing partial screen), specify this index here
   *
   * @return The index of the default item as computed from the whole list. If you are using {@link SmartTemplateListCache}, make sure you manually set a smarted cached index using {@link SmartTemplateListCache#set(int, com.cisco.sfp.common.TemplateList.Indexable)}
   */
  Integer getDefaultIndex();

  void registerObserver(ObjectAdapter.DataObserver observer);

  void unregisterObserver(ObjectAdapter.DataObserver observer);

  void unregisterAllObservers();

  /**
   * Observer registration goes to the public observable field, which subclasses can notify
   * directly.
   */
  abstract class ObservableTemplateList<T> implements TemplateList<T> {
    public final DataObservable observable = new DataObservable();

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) {
      observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
      observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers() {
      observable.unregisterAll();
    }
  }

  abstract class AbstractTemplateList<T> extends ObservableTemplateList<T> {

    public final List<T> items = new ArrayList<>();
    public final Map<ActionInput, Action> actions = new HashMap<>();
    protected Integer defaultIndex;

    @Override
    public Set<ActionInput> getActions() {
      // This is a live view of the map's keys, so later changes to actions show through it.
      return actions.keySet();
    }

    @Override
    public Action getAction(ActionInput trigger) {
      return actions.get(trigger);
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public T get(int index, boolean loadChildrenInstantly) {
      return items.get(index);
    }

    /**
     * This may be null when no default has been set.
     */
    @Override
    public Integer getDefaultIndex() {
      return defaultIndex;
    }

    @Override
    public T get(int index) {
      return get(index, true);
    }

    public void setDefaultIndex(Integer defaultIndex) {
      this.defaultIndex = defaultIndex;
    }
  }

  class TemplateListImpl<T> extends AbstractTemplateList<T> {
  }

  /**
   * A Proxy for a {@link TemplateList} that allows items to be intercepted
   *
   * @param <U>
   * @param <T>
   */
  class TemplateListProxy<U, T extends TemplateList<U>> extends TemplateListWrapper<U, U, T> {

    public TemplateListProxy(T source) {
      super(source);
    }

    /**
     * This is an identity wrap: items come out of the source unchanged, while the source's events
     * still reach this proxy's own observers.
     */
    @Override
    protected U wrap(int index, U source) {
      return source;
    }

    @Override
    public U get(int index, boolean loadChildrenInstantly) {
      // With no source there is no valid index, so any index throws.
      if (delegate == null) throw new ArrayIndexOutOfBoundsException(index);
      return delegate.get(index, loadChildrenInstantly);
    }


  }

  /**
   * A sparse store from index to object whose empty slots are null; its size grows only through
   * set or ensureIndex.
   */
  class TemplateListCache<T> {
    protected final ArrayList<T> data = new ArrayList<>();


    public TemplateListCache() {

    }

    public void ensureIndex(int index) {
      // Pads with nulls until index is valid: with size 2, ensureIndex(4) adds three nulls.
      for (int i = data.size(); i <= index; i++) {
        data.add(null);
      }
    }

    public void clear() {
      data.clear();
    }

    public T get(int index) {
      // Indexes past the end read as an empty slot rather than throwing.
      return index < data.size() ? data.get(index) : null;
    }

    public void set(int index, T object) {
      ensureIndex(index);
      data.set(index, object);
    }

    public void clearRange(int pos, int length) {
      int size = data.size();
      if (pos < size) {

        // The range is clamped to the current size: with size 5, clearRange(3, 10) empties slots 3
        // and 4 only.
        int endIndex = Math.min(size, pos + length);
        for (int index = pos; index < endIndex; index++) {
          data.set(index, null);
        }
      }
    }

    public void insertRange(int pos, int length) {
      // Inserts only when there are slots at or after pos to shift; at or past the end nothing is
      // added, since set pads later.
      if (pos < data.size()) {
        for (int index = 0; index < length; index++) {
          data.add(pos, null);
        }
      }

    }

    public void removeRange(int pos, int length) {
      int size = data.size();
      if (pos < size) {
        // With size 5, removeRange(3, 10) removes two entries, each time at pos, as the rest shift
        // down.
        int amount = Math.min(size - pos, length);
        for (int index = 0; index < amount; index++) {
          data.remove(pos);
        }
      }

    }

    public int indexOf(T child) {
      // Uses equals and gives -1 when absent; a null argument finds the first empty slot.
      return data.indexOf(child);
    }
  }


  /**
   * Adapts a source TemplateList of S to a TemplateList of D, with observers separate from the
   * source's. The source feeds observer, which calls the overridable notify methods, which in turn
   * notify this list's observers.
   */
  abstract class TemplateListWrapper<S, D, T extends TemplateList<? extends S>> extends AbstractProxy<T> implements TemplateList<D>, HasNotifyImpl {


    private final DataObservable observable = new DataObservable();

    public TemplateListWrapper(T source) {
      // Field initializers run right after super returns, so observer and observable already exist
      // when the source is registered below.
      super(source);
      if (source != null) {
        source.registerObserver(observer);
      }
    }

    protected final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
      @Override
      public void onChanged() {
        notifyChanged();
      }

      @Override
      public void onItemRangeChanged(int index, int count) {

        notifyItemRangeChanged(index, count);
      }

      @Override
      public void onItemRangeInserted(int index, int count) {

        notifyItemRangeInserted(index, count);
      }

      @Override
      public void onItemRangeRemoved(int index, int count) {

        notifyItemRangeRemoved(index, count);
      }
    };


    /**
     * Does nothing for the same source. Otherwise it moves observer from the old source to the new
     * one and reports a full change through notifyChanged, so subclasses can reset their state.
     */
    public void setSource(T source) {
      if (this.delegate != source) {
        if (this.delegate != null) {
          this.delegate.unregisterObserver(observer);
        }
        this.delegate = source;
        if (source != null) {
          source.registerObserver(observer);
        }
        observer.onChanged();
      }
    }

    @Override
    public int getCount() {
      // A missing source reads as an empty list, and getDefaultIndex and both action methods then
      // return null.
      return delegate != null ? delegate.getCount() : 0;
    }

    protected abstract D wrap(int index, S wrap);

    @Override
    public D get(int index) {
      return get(index, true);
    }

    @Override
    public D get(int index, boolean loadChildren) {
      if (delegate == null) {
        throw new ArrayIndexOutOfBoundsException(index);
      }
      // The source item is fetched with the same loadChildren flag, then mapped together with its
      // index.
      return wrap(index, delegate.get(index, loadChildren));
    }

    @Override
    public Integer getDefaultIndex() {
      return delegate != null ? delegate.getDefaultIndex() : null;
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer) {
      this.observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
      this.observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers() {
      this.observable.unregisterAll();
    }

    @Override
    public Action getAction(ActionInput trigger) {
      return delegate != null ? delegate.getAction(trigger) : null;
    }

    @Override
    public Set<ActionInput> getActions() {
      return delegate != null ? delegate.getActions() : null;
    }

    /**
     * These notify methods are what observer calls for each source event; they can also be called
     * directly to announce changes.
     */
    @Override
    public void notifyChanged() {
      this.observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int pos, int length) {

      this.observable.notifyItemRangeChanged(pos, length);
    }

    @Override
    public void notifyItemRangeInserted(int pos, int length) {

      this.observable.notifyItemRangeInserted(pos, length);
    }

    @Override
    public void notifyItemRangeRemoved(int pos, int length) {
      this.observable.notifyItemRangeRemoved(pos, length);
    }


  }

  abstract class TemplateListWrapperCache<S, D, T extends TemplateList<? extends S>> extends TemplateListWrapper<S, D, T> {

    /**
     * Holds wrapped items by index; this clearRange override keeps entries that still wrap the
     * source's current item.
     */
    private final TemplateListCache<D> cache = new TemplateListCache<D>() {

      public void clearRange(int position, int length) {
        int size = data.size();
        if (position < size) {

          int endIndex = Math.min(size, position + length);
          for (int index = position; index < endIndex; index++) {
            // Remove the element only if it's not already the one in the source list
            D data = this.data.get(index);
            // A Proxy entry is kept only if its source is the same object (==) as the source
            // list's item at that index, read with loadChildren false; other non-null entries are
            // cleared.
            if (data != null) {
              if (data instanceof Proxy) {
                Proxy dataProxy = (Proxy) data;
                Object source = dataProxy.getSource();
                Object current = delegate.get(index, false);
                if (source != current) {
                  this.data.set(index, null);
                }
              } else {
                this.data.set(index, null);
              }
            }
          }
        }
      }
    };


    public TemplateListWrapperCache(T source) {
      super(source);
    }

    protected abstract D wrapImpl(int i, S source);

    /**
     * Builds each wrapped item once and returns that same object until its cache slot is cleared.
     * A null from wrapImpl is not cached, so wrapImpl runs again on the next call.
     */
    @Override
    protected final D wrap(int index, S source) {
      D sfpObject = cache.get(index);
      if (sfpObject == null) {
        sfpObject = wrapImpl(index, source);
        cache.set(index, sfpObject);
      }
      return sfpObject;
    }

    public int indexInCache(D object) {
      // Returns -1 when the object is not in the cache.
      return cache.indexOf(object);
    }

    /**
     * Each notify method adjusts the cache before telling observers, so an observer calling get in
     * its callback sees slots that match the new indexes.
     */
    @Override
    public void notifyChanged() {
      cache.clear();
      super.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int pos, int length) {
      cache.clearRange(pos, length);
      super.notifyItemRangeChanged(pos, length);
    }

    @Override
    public void notifyItemRangeInserted(int pos, int length) {
      cache.insertRange(pos, length);
      super.notifyItemRangeInserted(pos, length);
    }

    @Override
    public void notifyItemRangeRemoved(int pos, int length) {
      cache.removeRange(pos, length);
      super.notifyItemRangeRemoved(pos, length);
    }

  }


  /**
   * A cache of Indexable entries built on demand. It follows insertions and removals in
   * templateList and tells moved entries their new index, while change events leave cached entries
   * as they are.
   */
  abstract class SmartTemplateListCache<T extends Indexable> extends TemplateListCache<T> {
    protected SmartTemplateListCache(final TemplateList<?> templateList) {

      templateList.registerObserver(new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          // Example: with 5 entries and 2 inserted at 1, size becomes 7, slots 1 and 2 are empty,
          // and the entries at 3 to 6 get indexes 3 to 6.
          insertRange(positionStart, itemCount);
          int currentSize = data.size();
          // Update the indexes since the Elements were inserted
          int endIndex = positionStart + itemCount;
          for (int i = currentSize - 1; i >= endIndex; i--) {
            T element = data.get(i);
            if (element != null) {
              element.setIndex(i);
            }
          }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          // Example: with 7 entries and 3 removed at 2, size becomes 4, and the entries at 2 and 3
          // get indexes 2 and 3.
          removeRange(positionStart, itemCount);
          // Update the indexes since the Elements were removed
          int currentSize = data.size();
          for (int i = currentSize - 1; i >= positionStart; i--) {
            T element = data.get(i);
            if (element != null) {
              element.setIndex(i);
            }
          }
        }
      });
    }

    protected abstract T buildEntry(int index);

    @Override
    public T get(int index) {

      T entry = super.get(index);
      // buildEntry must not return null, since setIndex is called on the new entry right away.
      if (entry == null) {
        entry = buildEntry(index);
        set(index, entry);
        // Make sue the entry computes it's index
        entry.setIndex(index);

      }
      return entry;
    }
  }

  /**
   * Holds leanback DataObservers in registration order; duplicates are allowed, and
   * unregisterObserver removes one occurrence.
   */
  final class DataObservable {

    protected final ArrayList<ObjectAdapter.DataObserver> mObservers = new ArrayList<>();

    public DataObservable() {
    }

    public boolean hasObservers() {
      return !mObservers.isEmpty();
    }

    public void registerObserver(ObjectAdapter.DataObserver observer) {
      mObservers.add(observer);
    }

    public void unregisterObserver(ObjectAdapter.DataObserver observer) {
      mObservers.remove(observer);
    }

    public void unregisterAll() {
      mObservers.clear();
    }

    public void notifyChanged() {
      // Walking from last to first calls observers in reverse registration order. An observer that
      // unregisters itself during its callback therefore does not cause any other observer to be
      // skipped.
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onChanged();
      }
    }

    public void notifyItemRangeChanged(int pos, int length) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeChanged(pos, length);
      }
    }

    public void notifyItemRangeInserted(int pos, int length) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeInserted(pos, length);
      }
    }

    public void notifyItemRangeRemoved(int pos, int length) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
        mObservers.get(i).onItemRangeRemoved(pos, length);
      }
    }
  }

  /**
   * Lets a cached entry know its position in the list.
   */
  interface Indexable {
    void setIndex(int index);

    int getIndex();
  }
}
