package com.cisco.sfp.common;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

/**
 * Allows observing a {@link TemplateList}
 *
 * @param <T> The type of the {@link TemplateList} that we support.
 */
public class TemplateListAdapter<T extends TemplateList > extends ObjectAdapter  implements RangeObserver {

  /////////////////////////////////////////////////
  // To support cyclic behavior
  /////////////////////////////////////////////////
  public static final int HALF_MAX_VALUE = Integer.MAX_VALUE / 2;
  private static final int NOT_SET = -1;
  final T mTemplateList;
  protected boolean cyclic = false;
  protected int activeRangeStart = NOT_SET;
  protected int activeRangeCount = NOT_SET;
  /////////////////////////////////////////////////
  // Constructors 

  public TemplateListAdapter(Presenter singleElementPresenter, T TemplateList) {
    super(singleElementPresenter);
    this.mTemplateList = TemplateList;
    // The adapter listens from construction on, and this class never unregisters it.
    this.mTemplateList.registerObserver(this.observer);
  }

  public TemplateListAdapter(PresenterSelector singleElementPresenter, T TemplateList) {
    super(singleElementPresenter);
    this.mTemplateList = TemplateList;
    this.mTemplateList.registerObserver(this.observer);
  }


  public TemplateListAdapter(T TemplateList) {
    this.mTemplateList = TemplateList;
    this.mTemplateList.registerObserver(this.observer);
  }

  /**
   * Minimum list size for the list to be cycled.
   */
  private int cyclicLowerBound = 1;

  /**
   * @param cyclic true if you want to cycle this list endlessly.
   */
  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
  }

  /**
   * @param cyclic             true if you want to cycle this list endlessly.
   * @param cyclicLowerBound   minimum list size for the list to be cycled.
   */
  public void setCyclic(boolean cyclic, int cyclicLowerBound) {
    this.cyclic = cyclic;
    this.cyclicLowerBound = cyclicLowerBound;
  }

  @Override
  public int size() {
    int size = mTemplateList.getCount();

    // Cyclic lists with at least cyclicLowerBound items report Integer.MAX_VALUE, so scrolling
    // never reaches an end. With the default bound of 1, any non-empty list cycles.
    if (cyclic && size >= cyclicLowerBound) {
      return Integer.MAX_VALUE;
    }

    return size;
  }

  public final int getTemplateListCount() {
    return mTemplateList.getCount();
  }

  @Override
  public Object get(int i) {
    int mediaCount = mTemplateList.getCount();
    // Adapter positions fold onto real items; e.g. 5 items and position 12 give item 2. An empty
    // list returns null.
    return mediaCount >0 ? mTemplateList.get(cyclic ? i % mediaCount : i) : null;
  }

  /**
   * To start on a specific element. If we have a cyclic list we start on a very big number so
   * that swiping to the left will not impact what we see. See {@link #HALF_MAX_VALUE}
   *
   * @return the index of the default element, or null if none is set.
   */
  public Integer getDefaultIndex() {
    Integer index = mTemplateList.getDefaultIndex();

    if (cyclic) {
      int size = mTemplateList.getCount();
      if (size != 0 && size >= cyclicLowerBound) {
        // A missing default becomes 0 in cyclic mode, so the list still starts mid-range.
        if (index == null) {
          index = 0;
        }
        // The largest multiple of size not above HALF_MAX_VALUE, so offset % size is 0 and offset
        // + index maps back to index. E.g. size 10 gives 1073741820, and default 3 gives
        // 1073741823, which is item 3.
        int offset = HALF_MAX_VALUE - (HALF_MAX_VALUE % size);
        index = offset + index;
      }
    }
    return index;
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //
  // OBSERVER SECTION
  //
  //
  //////////////////////////////////////////////////////////////////////////
  private final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {


    @Override
    public void onChanged() {
      if (!ignoreChanged()) {
        notifyChanged();
      }
    }

    @Override
    public void onItemRangeChanged(int pos, int length) {
      if (!ignoreRangeChanged(pos, length)) {
        // In cyclic mode one source item shows at many adapter positions and the size stays
        // Integer.MAX_VALUE. Every event therefore becomes a change of the active range.
        if (cyclic) {
          cyclicUpdate();
        } else {
          notifyItemRangeChanged(pos, length);
        }
      }
    }

    @Override
    public void onItemRangeInserted(int pos, int length) {
      if (!ignoreRangeInserted(pos, length)) {
        if (cyclic) {
          cyclicUpdate();
        } else {
          notifyItemRangeInserted(pos, length);
        }
      }
    }

    @Override
    public void onItemRangeRemoved(int pos, int length) {
      if (!ignoreRangeRemoved(pos, length)) {
        if (cyclic) {
          cyclicUpdate();
        } else {
          notifyItemRangeRemoved(pos, length);
        }
      }
    }
  };

  //////////////////////////////////////////////////////////////////////////
  //
  //
  // OVERRIDE SECTION
  //
  //
  //////////////////////////////////////////////////////////////////////////

  /**
   * Override this method in a subclass to ignore some of the {@link ObjectAdapter.DataObserver#onItemRangeChanged(int, int)}
   * events, default is not ignoring anything
   *
   * @param pos
   * @param length
   * @return true to ignore event, false to process
   */
  protected boolean ignoreRangeChanged(int pos, int length) {
    return false;
  }

  /**
   * Override this method in a subclass to ignore some of the {@link ObjectAdapter.DataObserver#onItemRangeInserted(int, int)}
   * events, default is not ignoring anything
   *
   * @param pos
   * @param length
   * @return true to ignore event, false to process
   */
  protected boolean ignoreRangeInserted(int pos, int length) {
    return false;
  }

  /**
   * Override this method in a subclass to ignore some of the {@link ObjectAdapter.DataObserver#onItemRangeRemoved(int, int)}
   * events, default is not ignoring anything
   *
   * @param pos
   * @param length
   * @return true to ignore event, false to process
   */
  protected boolean ignoreRangeRemoved(int pos, int length) {
    return false;
  }

  /**
   * Derived classes can override this method to ignore some changes.
   *
   * @return true to ignore the update, false to keep the update
   */
  protected boolean ignoreChanged() {
    return false;
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //
  // CYCLIC SECTION
  //
  //
  //////////////////////////////////////////////////////////////////////////

  /**
   * Call this method to update the cells in the active range, used for cyclic lists
   */
  private void cyclicUpdate() {
    // Until setActiveRange has been called, cyclic updates are dropped.
    if (activeRangeStart != NOT_SET && activeRangeCount != NOT_SET) {
      notifyItemRangeChanged(activeRangeStart, activeRangeCount);
    }
  }

  @Override
  public void setActiveRange(int start, int count) {
    this.activeRangeStart = start;
    this.activeRangeCount = count;
  }
}
