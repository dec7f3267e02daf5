/*
 * Describes a move between two FullContentStates as a CategoryEvent or a ResultEvent, chosen by
 * the type of the new state; build throws IllegalStateException for any other state type. Each
 * event records whether it is the first state and whether focus switched between the categories
 * and the results.
 */
package com.cisco.sfp.fullcontent.control;

/**
 * Events generated whenever the Full content State changes.
 *
 */
public abstract class FullContentEvent {
  public final boolean isInit;
  public final boolean hasChange;

  public static FullContentEvent build(FullContentState previous, FullContentState next) {
    final FullContentEvent event;
    if (next instanceof CategoryController.CategoryState) {
      event = new CategoryEvent(previous, (CategoryController.CategoryState) next);
    } else if (next instanceof ResultController.ResultState) {
      event = new ResultEvent(previous, (ResultController.ResultState) next);
    } else {
      throw new IllegalStateException("" + next);
    }
    return event;
  }

  protected FullContentEvent(boolean init, boolean changed) {
    isInit = init;
    // A first event always counts as a change. Example: null to a ResultState gives isInit and
    // hasChange both true; ResultState to ResultState gives both false; CategoryState to
    // ResultState gives hasChange true.
    hasChange = init || changed;
  }

  public static class ResultEvent extends FullContentEvent {
    public final int row, column;

    public ResultEvent(FullContentState previous, ResultController.ResultState next) {
      // A null previous state is not a ResultState, so it also yields changed true.
      super(previous == null, !(previous instanceof ResultController.ResultState));
      this.row = next.getRow();
      this.column = next.getColumn();
    }
  }

  public static class CategoryEvent extends FullContentEvent {
    public final int index;

    public CategoryEvent(FullContentState previous, CategoryController.CategoryState next) {
      super(previous == null, !(previous instanceof CategoryController.CategoryState));
      this.index = next.getIndex();
    }
  }
}
