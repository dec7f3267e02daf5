/*
 * Maps each ActionInput to an ordered list of ActionProviders. Providers can be added one input at
 * a time, or for every input a provider reports through getActions(). Prepending puts a provider
 * ahead of those already listed, and appending puts it after them. The deprecated put overloads
 * simply append.
 */
package com.cisco.sfp.common.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map of {@link ActionInput}s to {@link ActionProvider}s.
 */
public class ActionProviderMap {

  /**
   * Lists are created on the first insertion for an input, and this class never removes entries,
   * so every key has at least one provider.
   */
  private final Map<ActionInput, List<ActionProvider>> providersMap = new HashMap<ActionInput, List<ActionProvider>>();

  public ActionProviderMap() {
  }

  /**
   * Adds the provider to the front of the list for every input it reports. A null set from
   * getActions() only logs a warning and adds nothing.
   */
  public void prepend(ActionProvider actionProvider) {
    Set<ActionInput> actions = actionProvider.getActions();
    if (actions != null) {
      for (ActionInput action : actions) {
        prepend(action, actionProvider);
      }
    } else {
      Log.w("BiB", actionProvider + ".getActions() returned null");
    }
  }

  @Deprecated
  public void put(ActionProvider actionProvider) {
    append(actionProvider);
  }

  public void append(ActionProvider actionProvider) {
    Set<ActionInput> actions = actionProvider.getActions();
    if (actions != null) {
      for (ActionInput action : actions) {
        put(action, actionProvider);
      }
    } else {
      Log.w("BiB", actionProvider + ".getActions() returned null");
    }
  }

  /**
   * Inserting at index 0 puts the newest prepended provider first: prepending B and then C for
   * LEFT onto [A] gives [C, B, A].
   */
  public void prepend(ActionInput actionInput, ActionProvider actionProvider) {
    List<ActionProvider> list = providersMap.get(actionInput);
    if (list == null) {
      list = new ArrayList<ActionProvider>();
      providersMap.put(actionInput, list);
    }
    list.add(0, actionProvider);
  }

  @Deprecated
  public void put(ActionInput actionInput, ActionProvider actionProvider) {
    append(actionInput, actionProvider);
  }

  /**
   * Appending keeps insertion order: appending A and then B for LEFT gives [A, B].
   */
  public void append(ActionInput actionInput, ActionProvider actionProvider) {
    List<ActionProvider> list = providersMap.get(actionInput);
    if (list == null) {
      list = new ArrayList<ActionProvider>();
      providersMap.put(actionInput, list);
    }
    list.add(actionProvider);
  }

  /**
   * This is the map's live key set, so inputs added later also appear in a set obtained earlier.
   */
  public Set<ActionInput> getActions() {
    return providersMap.keySet();
  }

  /**
   * Returns the stored list itself, so a caller's changes affect this map. Returns null for an
   * input that has no provider.
   */
  public List<ActionProvider> getActionProviders(ActionInput actionInput) {
    return providersMap.get(actionInput);
  }
}
