package com.cisco.sfp.common.navigation;

import java.util.List;

/**
 * Interface for all object that can be filled with actions from {@link ActionProvider}s.
 */
public interface ActionFiller {

    /**
     * Fills this {@link ActionFiller} by applying the given {@link ActionSet}.
     *
     * @param actions The sets to fill the filler with
     */
    void fillActionSets(List<ActionSet> actions);

    /**
     * Gets the {@link ActionSet} held by this filler.
     *
     * @return The {@link ActionSet} held by this filler.
     */
    List<ActionSet> getActionSets();

    /**
     * Resets the content of this filler.
     */
    void resetActions();

    /**
     * Appends the given set of actions to the filler starting at the last element of the filler
     * list.
     *
     * @param actions The action to add.
     */
    void descendingFill(List<ActionSet> actions);

    /**
     * Appends the given set of actions to the filler starting at the first element of the filler
     * list.
     *
     * @param actions The action to add.
     */
    void ascendingFill(List<ActionSet> actions);

    /**
     * Registered listeners receive only one callback, onActionsReset.
     */
    void addActionsChangedListener(ActionsChangedListener listener);

    /**
     * Takes the same listener instance that was passed to addActionsChangedListener.
     */
    void removeActionsChangedListener(ActionsChangedListener listener);
}
