/*
 * Splits a source list into consecutive slices of sliceSize items and exposes them as a list of
 * slices. sliceSource rebuilds every slice from the source at construction and on each onChanged
 * from the source, and this list's observers are then notified. The source's default index is
 * mapped to a slice and a position inside it. Actions are forwarded to the source.
 */
package com.cisco.sfp.common;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class TemplateListSlicer<E, I extends TemplateList<E>, S extends TemplateListSlicer.TemplateListSlice<E>>
  extends TemplateList.ObservableTemplateList<S> {

  protected final I source;
  private final int sliceSize;
  private final List<S> slices = new ArrayList<>();
  private Integer defaultIndex;


  public TemplateListSlicer(I source, int sliceSize) {
    this.source = source;
    this.sliceSize = sliceSize;

    // Compute the sliced elements
    sliceSource();
    source.registerObserver(new ObjectAdapter.DataObserver() {
      @Override
      public void onChanged() {
        sliceSource();
        observable.notifyChanged();
      }
    });
  }


  private void sliceSource() {
    // New slice objects are built each time, so slices obtained before a change no longer follow
    // the source.
    slices.clear();
    int totalSize = source.getCount();

    // Build the backing array properly
    for (int i = 0; i < totalSize; i += sliceSize) {
      S slice = newSlice();
      this.slices.add(slice);

      // 10 items with sliceSize 4 give slices of 4, 4 and 2 items.
      int localTotalSize = Math.min(totalSize, i + sliceSize);
      // Process the content of the slice
      for (int j = i; j < localTotalSize; j++) {
        E element = source.get(j);
        slice.items.add(element);
      }
    }


    Integer sourceDefaultIndex = source.getDefaultIndex();
    if (sourceDefaultIndex != null) {
      // A source default of 9 with sliceSize 4 selects slice 2, position 1, and a default whose
      // slice does not exist makes get throw. When the source has no default, the previous value
      // is kept.
      defaultIndex = sourceDefaultIndex / sliceSize;
      get(defaultIndex).defaultIndex = sourceDefaultIndex % sliceSize;
    }

  }

  protected abstract S newSlice();

  @Override
  public final int getCount() {
    return slices.size();
  }

  @Override
  public final S get(int index) {
    return slices.get(index);
  }

  /**
   * loadChildrenInstantly has no effect, since slices are already built.
   */
  @Override
  public final S get(int index, boolean loadChildrenInstantly) {
    return slices.get(index);
  }

  @Override
  public Integer getDefaultIndex() {
    return defaultIndex;
  }

  @Override
  public Set<ActionInput> getActions() {
    return source.getActions();
  }

  @Override
  public Action getAction(ActionInput trigger) {
    return source.getAction(trigger);
  }

  public static class TemplateListSlice<E> extends TemplateList.AbstractTemplateList<E> {
  }

  public static class SimpleSlicer<E, I extends TemplateList<E>> extends TemplateListSlicer<E, I, TemplateListSlicer.TemplateListSlice<E>> {
    public SimpleSlicer(I source, int sliceSize) {
      super(source, sliceSize);
    }

    @Override
    protected TemplateListSlice<E> newSlice() {
      return new TemplateListSlice<>();
    }
  }

}
