package com.cisco.sfp.hub.kv2.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.search.model.api.asset.SearchAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Kv2HubController extends ControllerImpl<Kv2HubLocator, Kv2HubState, Kv2HubEvent, Kv2UxItem, Kv2UxAsset> {

    private final Kv2UxModel model;
    private final ActionProvider homeActionProvider = new ActionProvider() {
        private final Set<ActionInput> actionInput = new HashSet<>(Collections.singleton(ActionInput.TV));
        private final Action action = new Action() {
            @Override
            public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
                Kv2HubController.this.update(new Kv2HubLocator(0, 0));
                return true;
            }
        };

        @Override
        public Set<ActionInput> getActions() {
            return actionInput;
        }

        @Override
        public Action getAction(ActionInput actionInput) {
            return action;
        }
    };

    private final RowSubController rowSubController;
    private final TemplateListSubController<Kv2UxAsset, Kv2UxItem> columnSubController;
    private boolean localHorizontalCircular;
    private LocatorProperty[] saveStateSearch;

    public Kv2HubController(View gridView, Kv2UxModel model, boolean rowCircular, boolean verticalInverted) {
        this.model = model;
        rowSubController = new RowSubController(this, 0, verticalInverted ? Orientation.VerticalReverse : Orientation.Vertical, rowCircular, gridView);
        columnSubController = new ColumnSubController(this, 1, Orientation.Horizontal, false, gridView);
    }

    public Kv2HubController(View gridView, Kv2UxModel model) {
        this(gridView, model, true, true);
    }

    @Override
    protected Kv2HubEvent createEvent(Kv2HubState oldState, Kv2HubState newState) {
        return new Kv2HubEvent(oldState, newState);
    }

    @Override
    protected Kv2HubLocator emptyLocator() {
        return Kv2HubLocator.EMPTY;
    }

    @Override
    protected Kv2HubState createState(Object[] components) {
        TemplateListStateProperty row = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty) components[0]);
        Kv2UxItem item = (Kv2UxItem) row.next();
        TemplateListStateProperty<Kv2UxAsset, Kv2UxItem> column = columnSubController.computeStateProperty(item, (TemplateListLocatorProperty) components[1]);
        return new Kv2HubState(row, column);
    }

    @Override
    protected List<ActionProvider> getActionProvidersImpl() {
        List<ActionProvider> backActionProviders = super.getActionProvidersImpl();
        List<ActionProvider> providers;

        if (backActionProviders != null) {
            providers = new ArrayList<>(backActionProviders.size() + 2);
            providers.add(model);
            providers.add(homeActionProvider);
            providers.addAll(backActionProviders);
        } else {
            providers = null;
        }
        return providers;
    }

    @Override
    public Kv2UxItem getFocusedItem() {
        return getFocusedItem(getCurrentState());
    }

    private Kv2UxItem getFocusedItem(Kv2HubState state) {
        Kv2UxItem result = null;
        try {
            TemplateListStateProperty tvBundle = state.getRow();
            result = tvBundle == null ? null : (Kv2UxItem) tvBundle.next();
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    public Kv2UxAsset getFocusedAsset() {
        return getFocusedAsset(getCurrentState());
    }

    private Kv2UxAsset getFocusedAsset(Kv2HubState state) {
        Kv2UxAsset result = null;
        try {
            TemplateListStateProperty tvBundle = state.getColumn();
            result = tvBundle == null ? null : (Kv2UxAsset) tvBundle.next();
        } catch (Exception ex) {
        }
        return result;
    }

    class RowSubController extends TemplateListSubController {

        RowSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View gridView) {
            super(controller, level, orientation, circular, gridView);
        }

        private boolean goToAccessibleRow(int rowIndex) {
            if (rowIndex != 0) {
                Kv2UxItem focusedItem = model.get(rowIndex);
                int columnCount = focusedItem.getCount();
                for (int i = 0; i < columnCount; i++) {
                    Kv2UxAsset item = focusedItem.get(i);
                    if ((item instanceof SearchAsset) && ((SearchAsset) item).isEnabled()) {
                        controller.update(level, new LocatorProperty[]{new TemplateListLocatorProperty.SimpleValue(rowIndex), new TemplateListLocatorProperty.SimpleValue(i)});
                        return true;
                    }
                }
            } else {
                controller.update(level, new LocatorProperty[]{TemplateListLocatorProperty.ZERO});
                return true;
            }
            return false;
        }

        @Override
        public void update(TemplateListLocatorProperty axisLocatorProperty) {
            if (axisLocatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                StateProperty[] stateProperties = getCurrentState().getProperties();
                LocatorProperty oldRowProperty = stateProperties[level].getLocatorProperty();
                LocatorProperty oldColumnProperty = stateProperties[level + 1].getLocatorProperty();
                Kv2HubState newState = (Kv2HubState) controller.buildState(level, false, axisLocatorProperty, oldColumnProperty);
                Kv2UxAsset newItem = getFocusedAsset(newState);
                boolean stateSearch = getFocusedAsset() instanceof SearchAsset;
                boolean newStateSearch = newItem instanceof SearchAsset;

                if (!stateSearch && newStateSearch && saveStateSearch != null) {
                    controller.update(level, saveStateSearch);
                } else if (newStateSearch) {
                    localHorizontalCircular = true;
                    if (((SearchAsset) newItem).isEnabled()) {
                        if (stateSearch) {
                            controller.setCurrentState(newState);
                        } else {
                            super.update(axisLocatorProperty);
                        }
                    } else {
                        int oldIndex = ((TemplateListLocatorProperty.SimpleValue) axisLocatorProperty).index;
                        if (!goToAccessibleRow(oldIndex)) {
                            if (oldRowProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                                int direction = oldIndex - ((TemplateListLocatorProperty.SimpleValue) oldRowProperty).index;

                                int index = oldIndex + direction;
                                int count = model.getCount();
                                while (index >= 0 && index < count) {
                                    if (goToAccessibleRow(index)) {
                                        if (index == 0) {
                                            exitingSearch(oldRowProperty, oldColumnProperty);
                                        }
                                        break;
                                    }
                                    index += direction;
                                }
                            }
                        }
                    }
                } else {
                    if (stateSearch) {
                        exitingSearch(oldRowProperty, oldColumnProperty);
                    }
                    super.update(axisLocatorProperty);
                }
            } else {
                saveStateSearch = null;
                localHorizontalCircular = false;
                super.update(axisLocatorProperty);
            }
        }

        private void exitingSearch(LocatorProperty oldRowProperty, LocatorProperty oldColumnProperty) {
            localHorizontalCircular = false;
            if (oldColumnProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                saveStateSearch = new LocatorProperty[]{oldRowProperty, oldColumnProperty};
            } else {
                saveStateSearch = null;
            }
        }
    }

    class ColumnSubController extends TemplateListSubController {

        ColumnSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View gridView) {
            super(controller, level, orientation, circular, gridView);
        }

        @Override
        public boolean isCircular() {
            return localHorizontalCircular;
        }

        @Override
        public void update(TemplateListLocatorProperty axisLocatorProperty) {
            if (getFocusedAsset() instanceof SearchAsset) {
                if (axisLocatorProperty == null) {
                    StateProperty stateProperty = getCurrentState().getProperties()[level - 1];
                    LocatorProperty locatorProperty = stateProperty.getLocatorProperty();
                    if (locatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                        final int currentRowIndex = ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
                        final int rowCount = model.getCount();
                        boolean accessible = false;
                        for (int i = currentRowIndex; i < rowCount; i++) {
                            if (rowSubController.goToAccessibleRow(i)) {
                                accessible = true;
                                break;
                            }
                        }

                        if (!accessible) {
                            for (int i = currentRowIndex - 1; i >= 0; i--) {
                                if (rowSubController.goToAccessibleRow(i)) {
                                    break;
                                }
                            }
                        }
                        return;
                    }
                } else if (axisLocatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                    if (getFocusedAsset() instanceof SearchAsset) {
                        Kv2HubState newState = (Kv2HubState) controller.buildState(level, false, axisLocatorProperty);
                        Kv2UxAsset newAsset = getFocusedAsset(newState);
                        if (newAsset instanceof SearchAsset) {
                            if (((SearchAsset) newAsset).isEnabled()) {
                                controller.setCurrentState(newState);
                            } else {
                                int newIndex = ((TemplateListLocatorProperty.SimpleValue) axisLocatorProperty).index;
                                StateProperty stateProperty = getCurrentState().getProperties()[level];
                                LocatorProperty locatorProperty = stateProperty.getLocatorProperty();
                                Kv2UxItem focusedItem = getFocusedItem();
                                if (focusedItem != null) {
                                    if (locatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
                                        int direction = newIndex - ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
                                        int index = newIndex;
                                        boolean accessible = false;
                                        int count = focusedItem.getCount();
                                        while (index >= 0 && index < count) {
                                            Kv2UxAsset item = focusedItem.get(index);
                                            if ((item instanceof SearchAsset) && ((SearchAsset) item).isEnabled()) {
                                                controller.update(level, new LocatorProperty[]{new TemplateListLocatorProperty.SimpleValue(index)});
                                                accessible = true;
                                                break;
                                            }
                                            index += direction;
                                        }
                                        if (!accessible) {
                                            index = direction > 0 ? 0 : count - 1;
                                            while (index >= 0 && index < count) {
                                                Kv2UxAsset item = focusedItem.get(index);
                                                if ((item instanceof SearchAsset) && ((SearchAsset) item).isEnabled()) {
                                                    controller.update(level, new LocatorProperty[]{new TemplateListLocatorProperty.SimpleValue(index)});
                                                    break;
                                                }
                                                index += direction;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        super.update(axisLocatorProperty);
                    }
                } else {
                    super.update(axisLocatorProperty);
                }
            } else {
                super.update(axisLocatorProperty);
            }
        }
    }
}
