/*
 * Drives focus in a hub made of rows of assets, across three linked levels. Level 0 picks a row of
 * the model, level 1 picks an asset in that row, and level 2 picks an item in a settings asset's
 * popup list. createState either rebuilds the row and column together or keeps them and recomputes
 * only the popup. Inner sub-controllers change how movement works: rows and columns holding
 * SearchAssets skip disabled entries and remember the last search position when focus leaves,
 * restoring it on return. Horizontal wrapping is on only inside search rows. Extra action
 * providers add the model and a TV key that returns to the first row and column.
 */
package com.cisco.sfp.hub.kv3.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2SettingsLabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.search.model.api.asset.SearchAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Kv3HubController extends ControllerImpl<Kv3HubLocator, Kv3HubState, Kv3HubEvent, Kv2UxItem, Kv2UxAsset> {
    private final Kv2UxModel model;
    private final RowSubController rowSubController;
    private final TemplateListSubController<Kv2UxAsset, Kv2UxItem> columnSubController;
    private final TemplateListSubController<com.cisco.sfp.common.kv2.model.api.Kv2UxItem, TemplateList<? extends com.cisco.sfp.common.kv2.model.api.Kv2UxItem>> rowPopupSubController;

    /**
     * True only while focus is on a search row; ColumnSubController reports it as its circular
     * flag, so column wrapping follows focus.
     */
    private boolean localHorizontalCircular;
    private static final Set<ActionInput> ACTION_VALIDATE = new HashSet<>(Arrays.asList(ActionInput.VALIDATE));
    private static final Set<ActionInput> ACTION_POPUP = new HashSet<>(Arrays.asList(ActionInput.VALIDATE, ActionInput.DISMISS, ActionInput.DOWN, ActionInput.UP, ActionInput.RIGHT, ActionInput.LEFT));

    /**
     * Row and column locators saved when focus leaves the search rows and restored when a row move
     * lands on a search asset again; null means there is nothing to restore.
     */
    private LocatorProperty[] saveStateSearch;

    private final ActionProvider homeActionProvider = new ActionProvider() {
        private final Action ACTION = new Action() {
            @Override
            public boolean execute(ActionInput input, ActionProvider source) {
                // Locator (0, 0) is the first row and first column.
                Kv3HubLocator locator = new Kv3HubLocator(0, 0);
                update(locator);
                return true;
            }
        };

        private final Set actionInput = new HashSet<ActionInput>(Collections.singleton(ActionInput.TV));

        @Override
        public Set<ActionInput> getActions() {
            return actionInput;
        }

        @Override
        public Action getAction(ActionInput input) {
            // Returns the same action for any input; getActions advertises only TV.
            return ACTION;
        }
    };



    /**
     * Levels 0, 1 and 2 match the property indices read in createState and in Kv3HubEvent. Columns
     * are built non-circular, but their circular flag is overridden to follow
     * localHorizontalCircular.
     */
    public Kv3HubController(View root, Kv2UxModel model, boolean circular, boolean reverseRows) {
        this.model = model;
        rowSubController = new RowSubController(this, 0, reverseRows ? Orientation.VerticalReverse : Orientation.Vertical, circular, root);
        columnSubController = new ColumnSubController(this, 1, Orientation.Horizontal, false, root);
        rowPopupSubController = new PopupListSubController(this, 2, Orientation.Vertical, false, root);
    }

    public Kv3HubController(View root, Kv2UxModel model) {
        // Defaults to circular rows in reverse vertical order.
        this(root, model, true, true);
    }

    @Override
    protected Kv3HubEvent createEvent(Kv3HubState stateOld, Kv3HubState state) {
        return new Kv3HubEvent(stateOld, state);
    }

    @Override
    protected Kv3HubLocator emptyLocator() {
        return Kv3HubLocator.EMPTY;
    }

    @Override
    protected Kv3HubState createState(Object[] properties) {
        // A popup locator means only the popup moved: row and column are copied from the current
        // state and the popup is computed over the focused asset's items. Otherwise the row is
        // computed over the model, its focused item becomes the column's list, and the popup is
        // marked not applicable, so a state built without a popup locator has the popup closed.
        if (properties[2] != null) {
            TemplateListStateProperty<com.cisco.sfp.common.kv2.model.api.Kv2UxItem, TemplateList<? extends com.cisco.sfp.common.kv2.model.api.Kv2UxItem>> rowPopup
                    = rowPopupSubController.computeStateProperty(getFocusedSubMenuItemList(), (TemplateListLocatorProperty) properties[2]);
            return new Kv3HubState(getCurrentState().getRow(), getCurrentState().getColumn(), rowPopup);
        } else {
            TemplateListStateProperty rowState
                    = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty) properties[0]);
            com.cisco.sfp.hub.kv2.model.api.Kv2UxItem focusedItem = (com.cisco.sfp.hub.kv2.model.api.Kv2UxItem) rowState.next();
            TemplateListStateProperty<com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset, com.cisco.sfp.hub.kv2.model.api.Kv2UxItem> columnState
                    = columnSubController.computeStateProperty(focusedItem, (TemplateListLocatorProperty) properties[1]);
            return new Kv3HubState(rowState, columnState, new TemplateListStateProperty.NotApplicableStateProperty<>());
        }
    }

    @Override
    protected List<ActionProvider> getActionProvidersImpl() {
        List<ActionProvider> baseProviders = super.getActionProvidersImpl();
        // A null base list is passed through as null, and the extra providers are not added.
        if (baseProviders == null) {
            return null;
        }
        List<ActionProvider> providers = new ArrayList<ActionProvider>(baseProviders.size() + 2);
        // The model and the home provider are placed ahead of the inherited providers.
        providers.add(model);
        providers.add(homeActionProvider);
        providers.addAll(baseProviders);
        return providers;
    }

    /**
     * Returns the items only when the focused column asset is a Kv2SettingsLabelAsset, and null
     * otherwise or when there is no state yet. Callers treat null as meaning no popup is
     * available.
     */
    public TemplateList<com.cisco.sfp.common.kv2.model.api.Kv2UxItem> getFocusedSubMenuItemList() {
        Kv3HubState hubState = getCurrentState();
        if (hubState != null) {
            TemplateListStateProperty<Kv2UxAsset, Kv2UxItem> focusedColumn = hubState.getColumn();
            Kv2UxAsset focusedModel = focusedColumn == null ? null : focusedColumn.next();
            if (focusedModel != null && focusedModel instanceof Kv2SettingsLabelAsset) {
                return ((Kv2SettingsLabelAsset) focusedModel).getItems();
            }
        }
        return null;
    }

    /**
     *
     * @return if the popup is visible
     */
    public boolean isPopupVisible() {
        Kv3HubState hubState = getCurrentState();
        if (hubState != null) {
            TemplateListStateProperty rowPopup = hubState.getRowPopup();
            // True only when the popup property holds a locator.
            return rowPopup != null && rowPopup.getLocatorProperty() != null;
        }
        return false;
    }

    @Override
    public Kv2UxItem getFocusedItem() {
        return getFocusedItem(getCurrentState());
    }

    /**
     * Any exception, including a null state or a failed cast, gives null instead of propagating.
     */
    private Kv2UxItem getFocusedItem(Kv3HubState hubState) {
        Kv2UxItem result;
        try {
            TemplateListStateProperty focusedRow = hubState.getRow();
            result = focusedRow == null ? null : (Kv2UxItem) focusedRow.next();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public Kv2UxAsset getFocusedAsset() {
        return getFocusedAsset(getCurrentState());
    }

    /**
     * Used both for the current state and for candidate states built before they are applied; any
     * failure gives null.
     */
    private Kv2UxAsset getFocusedAsset(Kv3HubState newState) {
        Kv2UxAsset focusAsset;
        try {
            TemplateListStateProperty<Kv2UxAsset, Kv2UxItem> focusedColumn = newState.getColumn();
            focusAsset = focusedColumn == null ? null :  focusedColumn.next();
        } catch (Exception e) {
            focusAsset = null;
        }
        return focusAsset;
    }


    class RowSubController extends TemplateListSubController {

        RowSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View root) {
            super(controller, level, orientation, circular, root);
        }

        /**
         * Moves focus to the row at index and returns whether it could. Row 0 is always accepted
         * with a zero locator. Any other row is accepted only if it holds an enabled SearchAsset,
         * and focus then goes to the first such column. A row 4 with assets [disabled, enabled]
         * updates to (4, 1), and a row with none returns false without changing anything.
         */
        private boolean goToAccessibleRow(int index) {
            boolean result;
            if (index == 0) {
                controller.update(level, TemplateListLocatorProperty.ZERO);
                result = true;
            } else {
                com.cisco.sfp.hub.kv2.model.api.Kv2UxItem row = model.get(index);
                int itemCount = row.getCount();
                int j = 0;
                result = false;
                while (j < itemCount) {
                    com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset asset = row.get(j);
                    if (asset instanceof SearchAsset && ((SearchAsset) asset).isEnabled()) {
                        controller.update(level, new TemplateListLocatorProperty.SimpleValue(index), new TemplateListLocatorProperty.SimpleValue(j));
                        result = true;
                        break;
                    }
                    j++;
                }
            }
            return result;
        }

        @Override
        public void update(TemplateListLocatorProperty locatorProperty) {
            // Only explicit index moves get search handling. Other locators clear the saved search
            // position and the wrapping flag, then go straight to the base update.
            if (locatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                StateProperty[] properties = getCurrentState().getProperties();
                LocatorProperty oldRow = properties[level].getLocatorProperty();
                LocatorProperty oldColumn = properties[level + 1].getLocatorProperty();
                // Candidate state with the new row and the old column, used to see which asset the
                // move would land on before deciding how to apply it.
                Kv3HubState newState = (Kv3HubState) controller.buildState(level, false, locatorProperty, oldColumn);
                Kv2UxAsset focusAsset = getFocusedAsset(newState);
                boolean isOldSearchAsset = Kv3HubController.this.getFocusedAsset() instanceof SearchAsset;
                boolean isSearchAsset = (focusAsset instanceof SearchAsset);
                // Entering the search rows from elsewhere, with a saved position, restores that
                // row and column instead of the requested one.
                if (!isOldSearchAsset && isSearchAsset && saveStateSearch != null) {
                    controller.update(level, saveStateSearch);
                } else if (isSearchAsset) {
                    localHorizontalCircular = true;
                    if (((SearchAsset) focusAsset).isEnabled()) {
                        if (isOldSearchAsset) {
                            // Already on a search row, so the candidate state, which keeps the old
                            // column, is applied directly.
                            controller.setCurrentState(newState);
                        } else {
                            super.update(locatorProperty);
                        }
                    } else {
                        // Disabled target: the row is still tried for any enabled search column,
                        // and if it has none the search keeps stepping by the same increment until
                        // a row succeeds or the index passes either end. An old row of 2 and a
                        // target of 1 give an increment of -1: if row 1 fails, row 0 is tried and
                        // always succeeds, so index ends at 0 and the search position is saved on
                        // the way out.
                        int index = ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
                        if (!goToAccessibleRow(index) && oldRow instanceof TemplateListLocatorProperty.SimpleValue) {
                            int oldIndex = ((TemplateListLocatorProperty.SimpleValue) oldRow).index;
                            int increment = index - oldIndex;
                            int length = model.getCount();
                            index = index + increment;
                            while (index >= 0 && index < length && !goToAccessibleRow(index)) {
                                index = index + increment;
                            }
                            if (index == 0) {
                                exitingSearch(oldRow, oldColumn);
                            }
                        }
                    }
                } else {
                    // Leaving search for a normal row saves where focus was, so a later return can
                    // restore it.
                    if (isOldSearchAsset) {
                        exitingSearch(oldRow, oldColumn);
                    }
                    super.update(locatorProperty);
                }
            } else {
                saveStateSearch = null;
                localHorizontalCircular = false;
                super.update(locatorProperty);
            }
        }

        /**
         * The pair is saved only when the column is an explicit index; any other column clears the
         * saved pair.
         */
        private void exitingSearch(LocatorProperty old, LocatorProperty column) {
            localHorizontalCircular = false;
            if (column instanceof TemplateListLocatorProperty.SimpleValue) {
                saveStateSearch = new LocatorProperty[] {old, column};
            } else {
                saveStateSearch = null;
            }
        }
    }

    class ColumnSubController extends TemplateListSubController {
        ColumnSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View root) {
            super(controller, level, orientation, circular, root);
        }

        @Override
        public boolean isCircular() {
            // Wraps horizontally only while focus is on a search row.
            return localHorizontalCircular;
        }

        @Override
        public Set<ActionInput> getActions() {
            // When the focused asset has popup items, VALIDATE is the only input this level
            // claims, so that it can open the popup.
            return getFocusedSubMenuItemList() != null ? ACTION_VALIDATE : super.getActions();
        }

        @Override
        public boolean execute(ActionInput input, ActionProvider source) {
            boolean result;
            if (ActionInput.VALIDATE.equals(input)) {
                TemplateList<?> subMenuItemList = getFocusedSubMenuItemList();
                // Opens the popup by setting level 2 to an initial value: the list's default
                // index, or 0 when none is set.
                Integer index = subMenuItemList.getDefaultIndex();
                if (index == null) {
                    index = 0;
                }
                controller.update(2, new TemplateListLocatorProperty.InitialValue(index));
                result = true;
            } else {
                result = super.execute(input, source);
            }
            return result;
        }

        @Override
        public void update(TemplateListLocatorProperty locatorProperty) {
            // Assets that are not SearchAssets use the base behaviour unchanged.
            if(!(getFocusedAsset() instanceof SearchAsset)) {
                super.update(locatorProperty);
                return;
            }
            // A null column locator on a search row looks for a usable row, first from the current
            // row through higher indices, then from the row below it through lower ones. On
            // current row 3 of 6 this tries 3, 4 and 5, then 2, 1 and 0, and row 0 always
            // succeeds.
            if (locatorProperty == null) {
                LocatorProperty oldProperty = getCurrentState().getProperties()[level - 1].getLocatorProperty();
                if (oldProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                    int oldIndex = ((TemplateListLocatorProperty.SimpleValue) oldProperty).index;
                    int length = model.getCount();
                    boolean found = false;
                    for (int i = oldIndex; i < length; i++) {
                        if (rowSubController.goToAccessibleRow(i)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        for (int i = oldIndex - 1; i >= 0; i--) {
                            if (rowSubController.goToAccessibleRow(i)) {
                                break;
                            }
                        }
                    }
                }
                return;
            }
            if (!(locatorProperty instanceof TemplateListLocatorProperty.SimpleValue)) {
                super.update(locatorProperty);
                return;
            }

            if (!(getFocusedAsset() instanceof SearchAsset)) {
                super.update(locatorProperty);
                return;
            }

            // Candidate state with only the column changed, checked before it is applied.
            Kv3HubState newState = (Kv3HubState) controller.buildState(level, false, locatorProperty);
            Kv2UxAsset selectedAsset = getFocusedAsset(newState);
            // Only SearchAsset targets are handled here; a candidate on any other asset type
            // leaves the state unchanged.
            if (selectedAsset instanceof SearchAsset) {
                if (((SearchAsset) selectedAsset).isEnabled()) {
                    controller.setCurrentState(newState);
                } else {
                    //Search from the old value, to the selectAsset.
                    int index = ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
                    StateProperty[] properties = getCurrentState().getProperties();
                    LocatorProperty oldRow = properties[level].getLocatorProperty();
                    Kv2UxItem focusedItem = getFocusedItem();
                    if (focusedItem != null && oldRow instanceof TemplateListLocatorProperty.SimpleValue) {
                        int oldIndex = ((TemplateListLocatorProperty.SimpleValue) oldRow).index;
                        int increment = index - oldIndex;
                        boolean found = false;
                        int length = focusedItem.getCount();
                        while(index >= 0 && index < length ) {
                            Kv2UxAsset asset = focusedItem.get(index);
                            if (asset instanceof SearchAsset && ((SearchAsset) asset).isEnabled()) {
                                controller.update(level, new TemplateListLocatorProperty.SimpleValue(index));
                                found = true;
                                break;
                            }
                            index = index + increment;
                        }
                        if (!found) {
                            int startIndex = (increment > 0 ? 0 : length -1);
                            index = startIndex;
                            while(index >= 0 && index < length ) {
                                Kv2UxAsset asset = focusedItem.get(index);
                                if (asset instanceof SearchAsset && ((SearchAsset) asset).isEnabled()) {
                                    controller.update(level, new TemplateListLocatorProperty.SimpleValue(index));
                                    found = true;
                                    break;
                                }
                                index = index + increment;
                            }
                        }
                    }
                }
            }
        }
    }

    class PopupListSubController extends TemplateListSubController {

        public PopupListSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View root) {
            super(controller, level, orientation, circular, root);
        }

        @Override
        public boolean execute(ActionInput input, ActionProvider source) {
            // DISMISS or VALIDATE clears the popup locator; createState then marks the popup not
            // applicable, and AbovePopupWindowHelper dismisses the window.
            if (ActionInput.DISMISS.equals(input) || ActionInput.VALIDATE.equals(input)) {
                //hide
                controller.update(2, (LocatorProperty) null);
                return true;
            }
            // Every other input is still reported as handled.
            return true;
        }

        @Override
        public Action getAction(ActionInput input) {
            return super.getAction(input);
        }

        @Override
        public Set<ActionInput> getActions() {
            // Claims confirm, dismiss and the four directions while the popup level has focus.
            return ACTION_POPUP;
        }
    }
}
