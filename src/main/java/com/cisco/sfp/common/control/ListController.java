/*
 * Drives the selection within a TemplateList. Each ListState holds an index into the model and
 * offers previous and next providers on the inputs set by the orientation; horizontal lists swap
 * to the reversed pair when the view is right-to-left. Moving builds a new state through the
 * abstract newState and hands it to the controller. As the model's data observer, it shifts the
 * selection on inserts and removals and resets it to the default index on a full change. It does
 * this only while the controller's current state was made by this instance.
 */
package com.cisco.sfp.common.control;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.ViewUtils;

/**
 * Generic model related actions controller
 *
 * @param <C> Controller
 * @param <M> Model
 * @param <S> parent State
 */
public abstract class ListController<C extends IController<? super S>, M extends TemplateList<? extends ActionProvider>, S extends ListController.ListState> extends ObjectAdapter.DataObserver {

  protected final boolean isCyclic;

  protected final C controller;

  protected final M model;

  private final ActionInputs actionInputs;

  private final ActionInputs actionInputsRTL;

  private final View viewToCheckForRTL;

  /**
   * Creates a controller for the given model
   */
  public ListController(C controller, M model, Orientation orientation, boolean isCyclic) {
    this(null, controller, model, orientation, isCyclic);
  }

  /**
   * Creates a controller for the given model, reversing horizontal inputs when the given view is right-to-left
   */
  public ListController(View viewToCheckForRTL, C controller, M model, Orientation orientation, boolean isCyclic) {
    this.controller = controller;
    this.model = model;
    this.actionInputs = ActionInputs.getActionInputs(orientation);
    // Vertical lists never swap for right-to-left, so both RTL fields stay null and
    // getActionInputs always returns the fixed pair.
    if (viewToCheckForRTL != null && !orientation.isVertical()) {
      this.actionInputsRTL = ActionInputs.getActionInputs(orientation.getReverse());
      this.viewToCheckForRTL = viewToCheckForRTL;
    } else {
      this.actionInputsRTL = null;
      this.viewToCheckForRTL = null;
    }
    this.isCyclic = isCyclic;
    model.registerObserver(this);
  }

  protected final ActionInputs getActionInputs() {
    // The direction is checked on every call, so a layout-direction change takes effect the next
    // time a state builds its providers.
    return viewToCheckForRTL != null && ViewUtils.isRTL(viewToCheckForRTL) ? actionInputsRTL : actionInputs;
  }

  /**
   * Default index, defaulted to 0
   */
  public int defaultIndex() {
    final int size = model.getCount();
    final Integer defaultIndex = model.getDefaultIndex();
    // Unlike Controller.defaultIndex, a negative default becomes 0 instead of counting from the
    // end. With 5 items, -2 gives 0 and 9 gives 4. With an empty model, any non-negative default
    // gives -1.
    final int index = defaultIndex == null || defaultIndex < 0 ? 0 : defaultIndex >= size ? size - 1 : defaultIndex;
    return index;
  }

  /**
   * The state on which no specific action has been taken
   */
  public S defaultState() {
    return newState(defaultIndex());
  }

  public abstract S newState(int newIndex);

  public Action newAction(final int index) {
    return new Action() {
      @Override
      public boolean execute(ActionInput source, ActionProvider actionProvider) {
        // Always reports success, after replacing the controller's state with a new one at the
        // captured index.
        setCurrentIndex(index);
        return true;
      }
    };
  }

  private void setCurrentIndex(final int index) {
    controller.setCurrentState(newState(index));
  }

  private ListState getLocalState() {
    ListState state;
    final AbstractState currentState = controller.getCurrentState();
    // Only states made by this instance count, so a controller that serves several lists reacts
    // only to changes in the list that owns the current selection.
    if (currentState instanceof ListController.ListState && (state = (ListState) currentState).getListController() == this) {
      return state;
    } else {
      return null;
    }
  }

  @Override
  public void onChanged() {
    final ListState localState = getLocalState();
    if (localState != null) {
      // A full change does not try to keep the selection; it jumps to the default index.
      setCurrentIndex(defaultIndex());
    }
  }

  @Override
  public void onItemRangeInserted(int start, int count) {
    ListState localState = getLocalState();
    if (localState != null && localState.isValid()) {
      final int selectedIndex = localState.getIndex();
      // An insertion at or before the selection shifts it. With index 4, inserting 2 items at 3
      // gives 6, while inserting at 5 leaves it at 4.
      if (start <= selectedIndex) {
        setCurrentIndex(selectedIndex + count);
      }
    }
  }

  @Override
  public void onItemRangeRemoved(int start, int count) {
    ListState localState = getLocalState();
    if (localState != null && localState.isValid() && localState.getListController() == this) {
      final int selectedIndex = localState.getIndex();
      if (start <= selectedIndex) {
        // A removal at or before the selection moves it back by the whole count, floored at 0.
        // With index 6, removing 2 items at 2 gives 4, and removing 10 items at 0 gives 0.
        setCurrentIndex(Math.max(selectedIndex - count, 0));
      }
    }
  }

  public class ListState extends SimpleState implements AbstractState {

    protected final int index;

    protected final boolean isValid;

    public ListState(int index) {
      this.index = index;
      // A state is invalid only when its index is 0 or below and the model is empty. Insert and
      // remove tracking skip invalid states.
      this.isValid = index > 0 || model.getCount() > 0;
    }

    public ListController getListController() {
      return ListController.this;
    }

    public boolean isValid() {
      return isValid;
    }

    public SimpleActionProviderAggregator getActionProvider() {
      // A new aggregator is built on each call, using the previous and next inputs that apply at
      // that moment.
      final SimpleActionProviderAggregator ret = new SimpleActionProviderAggregator();

      final ActionInputs actionInputs = getActionInputs();

      ret.add(new PreviousActionProvider(actionInputs.previous));
      ret.add(new NextActionProvider(actionInputs.next));

      return ret;
    }

    public int getIndex() {
      return index;
    }

    class PreviousActionProvider extends SimpleActionProvider {
      public PreviousActionProvider(ActionInput actionInput) {
        super(actionInput);
      }

      @Override
      public boolean isEnabled() {
        // Without cycling, previous is offered only past the first item.
        return isCyclic || index > 0;
      }

      @Override
      public Action getAction() {
        // At index 0 it wraps to the last item, so with 5 items previous from 0 selects 4.
        return newAction(index > 0 ? index - 1 : model.getCount() - 1);
      }
    }

    class NextActionProvider extends SimpleActionProvider {
      public NextActionProvider(ActionInput actionInput) {
        super(actionInput);
      }

      @Override
      public boolean isEnabled() {
        // Without cycling, next is offered only before the last item.
        return isCyclic || index < model.getCount() - 1;
      }

      @Override
      public Action getAction() {
        // At the last item it wraps to 0, so with 5 items next from 4 selects 0.
        return newAction(index < model.getCount() - 1 ? index + 1 : 0);
      }
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
      // Starts from the base state's map and appends the selected item, then the model, then
      // previous and next. Where they share an input, they are listed in that order. The item is
      // skipped when the index lies outside the model.
      ActionProviderMap ret = super.getActionProviderMap();
      if (index >= 0 && index < model.getCount()) {
        ret.put(model.get(index));
      }
      ret.put(model);
      ret.put(getActionProvider());
      return ret;
    }

    @Override
    public String toString() {
      final String str = getClass().getSimpleName() + "(" + index + ")";
      // Invalid states are wrapped in double angle brackets, so they stand out in the state log.
      return isValid() ? str : "<<" + str + ">>";
    }
  }
}
