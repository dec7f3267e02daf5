/*
 * Holds the current state and feeds a KeyManager bound to a view with the providers the state
 * offers for each input. setCurrentState disposes the old state, enables the new one, clears the
 * cached input map and notifies listeners. resetPossibleActions also clears that cache, and the
 * next key lookup then asks the current state for a fresh map. The static defaultIndex helpers
 * turn a list's requested start index into a usable one.
 */
package com.cisco.sfp.common.control;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implementation of a Controller.
 * This is taking care of user's key presses called onKey and manage the {@link AbstractState}.
 * 
 * @param <S> the {@link AbstractState} corresponding to this Controller
 */
public abstract class Controller<S extends AbstractState> implements IController<S> {

  public static Integer defaultIndex(final TemplateList<?> list) {
    return defaultIndex(list, 0);
  }

  /**
   * Returns null for an empty list. A negative default counts back from the end and is floored at
   * 0, and a default past the end is capped at the last index. With 5 items, -1 gives 4, -7 gives
   * 0 and 9 gives 4. With no default, defaultIndexWhenUnspecified is returned without a range
   * check.
   */
  public static Integer defaultIndex(final TemplateList<?> list, final int defaultIndexWhenUnspecified) {
    final int count = list.getCount();
    Integer defaultIndex;
    if (count == 0) {
      defaultIndex = null;
    } else {
      defaultIndex = list.getDefaultIndex();
      if (defaultIndex == null) {
        defaultIndex = defaultIndexWhenUnspecified;
      } else {
        if (defaultIndex < 0) {
          defaultIndex += count;
          if (defaultIndex < 0) {
            defaultIndex = 0;
          }
        } else if (defaultIndex >= count) {
          defaultIndex = count - 1;
        }
      }
    }
    return defaultIndex;
  }

  // fields

  private final List<ControllerListener<S>> controllerListeners = new ArrayList<ControllerListener<S>>();

  private S currentState;

  /**
   * Cache of the current state's map. Null means it is rebuilt from the state at the next key
   * lookup.
   */
  private ActionProviderMap possibleActions;

  // constructor

  protected Controller() {
  }

  protected Controller(View view) {
    // The KeyManager registers itself as key and focus listener on the view in its constructor, so
    // no field here needs to hold it.
    new KeyManager(view) {
      @Override
      protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
        return Controller.this.getActionProviders(actionInput);
      }

      @Override
      protected Set<ActionInput> getActionInputs() {
        return Controller.this.getActionProviderMap().getActions();
      }
    };
  }

  // Observer methods

  public final ObjectAdapter.DataObserver resetPossibleActionsObserver = new ObjectAdapter.DataObserver() {
    // Once registered on an adapter, any data change drops the cached map, so providers built from
    // the old data are not reused.
    public void onChanged() {
      resetPossibleActions();
    }
  };

  /**
   * Forces for reset possible actions at next KeyEvent.
   */
  @Override
  public final void resetPossibleActions() {
    Log.d("BiB", "reset actions");
    possibleActions = null;
  }

  public void addObserver(ControllerListener<S> listener) {
    controllerListeners.add(listener);
  }

  public void deleteObserver(ControllerListener<S> listener) {
    controllerListeners.remove(listener);
  }

  @Override
  public void setCurrentState(S currentState) {
    S previousState = this.currentState;
    if (previousState != null) {
      previousState.dispose();
    }
    this.currentState = currentState;
    // The new state must not be null, because enable is called on it directly. The cache is
    // cleared only after enable, so the next lookup reads the enabled state's map.
    currentState.enable();
    possibleActions = null;
    Log.d("BiB", "state=" + currentState);
    // Listeners are called last-added first. Walking down by index also lets a listener remove
    // itself during its callback without skipping others.
    for (int i = controllerListeners.size() - 1; i >= 0; i--) {
      controllerListeners.get(i).onStateChange(previousState, currentState);
    }
  }

  @Override
  public S getCurrentState() {
    return currentState;
  }

  // methods

  private static String actionProviderName(final ActionProvider actionProvider) {
    return actionProvider.getClass().getSimpleName();
  }
  
  public abstract void start();

  // helpers

  private List<ActionProvider> getActionProviders(ActionInput actionInput) {
    List<ActionProvider> actionProviders;
    // A null input, such as the long-press input of a key that has only a short mapping, yields no
    // providers and does not trigger a map rebuild.
    if ((actionInput != null)) {
      if (possibleActions == null) {
        possibleActions = getActionProviderMap();
        Log.d("BiB", "possibleActions=" + possibleActions.getActions());
      }
      actionProviders = possibleActions.getActionProviders(actionInput);
    } else {
      actionProviders = null;
    }
    return actionProviders;
  }

  protected ActionProviderMap getActionProviderMap() {
    return currentState.getActionProviderMap();
  }
}
