/*
 * Coordinates focus across three axes (main mode, row and column) and turns requested locator
 * changes into Kv3TimeLineState objects, and into Kv3TimeLineEvent objects for observers. The row
 * sub-controller walks the shared Kv3UxModel, the column sub-controller walks the next-asset list
 * of the focused row item, and a main sub-controller settles the mode. update intercepts row moves
 * so that leaving the current row while in the info layer switches the main axis to the channel
 * list. Focus queries read the current state and return null instead of throwing.
 */
package com.cisco.sfp.timeline.kv3.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.timeline.kv3.model.Kv3UxItem;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv3TimeLineController extends ControllerImpl<Kv3TimeLineLocator, Kv3TimeLineState, Kv3TimeLineEvent, Kv3UxItem, Kv2UxAsset> {

    public final Kv3UxModel model;
    final MainSubController mainSubController;
    private final TemplateListSubController<Kv3UxItem, Kv3UxModel> rowSubController;
    private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnSubController;

    public Kv3TimeLineController(View root, Kv3UxModel model) {
        this.model = model;
        // Sub-controllers get this controller and their axis numbers, 1 for rows and 2 for
        // columns, matching the slot order of Kv3TimeLineLocator and Kv3TimeLineState.
        mainSubController = new MainSubController(this);
        rowSubController = new Kv3RowSubController(root);
        columnSubController = new Kv3ColumnSubController(root);
    }

    @Override
    protected Kv3TimeLineEvent createEvent(Kv3TimeLineState lastState, Kv3TimeLineState state) {
        return Kv3TimeLineEvent.build(lastState, state);
    }

    // Axes: 0 = main, 1 = row, 2 = column
    @Override
    public void update(int axis, LocatorProperty... locatorProperties) {
        // A row move that leaves the info-layer row becomes a main-axis update carrying
        // CHANNEL_LIST followed by the requested row property. A QuantumLeap row property is
        // forwarded with an extra true argument, and everything else passes through unchanged.
        if (isGoingToChannelList(axis, locatorProperties)) {
            super.update(0, MainLocatorProperty.CHANNEL_LIST, locatorProperties[0]);
        } else if (axis == 1 && locatorProperties[0] instanceof TemplateListLocatorProperty.QuantumLeap) {
            super.update(axis, true, locatorProperties);
        } else {
            super.update(axis, locatorProperties);
        }
    }

    /**
     * True only for a row-axis request while the current main state is INFOLAYER and a row state
     * exists, and only if the indices differ: last row 3 and requested 4 gives true, while 3 and 3
     * gives false. Properties without an index count as -1, so two of them compare equal.
     */
    private boolean isGoingToChannelList(int axis, LocatorProperty... locatorProperties) {
        boolean goingToChannelList = false;
        if (axis == 1) {
            Kv3TimeLineState lastState = getCurrentState();
            if (lastState.getMain().getType() == MainStateProperty.Type.INFOLAYER) {
                TemplateListStateProperty lastRowState = lastState.getRow();
                if (lastRowState != null) {
                    int lastRowIndex = getIndex(lastRowState.getLocatorProperty());
                    int rowIndex = getIndex(locatorProperties[0]);
                    goingToChannelList = lastRowIndex != rowIndex;
                }
            }
        }
        return goingToChannelList;
    }

    private int getIndex(LocatorProperty locatorProperty) {
        return locatorProperty instanceof TemplateListLocatorProperty ? ((TemplateListLocatorProperty) locatorProperty).index : -1;
    }

    @Override
    protected Kv3TimeLineLocator emptyLocator() {
        return Kv3TimeLineLocator.EMPTY;
    }

    @Override
    protected Kv3TimeLineState createState(Kv3TimeLineLocator timelineLocator) {
        Kv3TimeLineState state = super.createState(timelineLocator);
        // The locator's payload is copied onto the new state so the event built from that state
        // can expose it.
        state.setExtraPayload(timelineLocator.getExtraPayload());
        return state;
    }

    @Override
    protected Kv3TimeLineState createState(Object[] currentLocatorProperties) {
        // Rows are computed first because the focused row item, rowState.next(), supplies the list
        // the column axis walks; with no focused item the column sub-controller gets null. The
        // main state receives the column locator property along with the main one.
        TemplateListStateProperty<Kv3UxItem, Kv3UxModel> rowState = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty) currentLocatorProperties[1]);
        Kv3UxItem nextRowItem = rowState.next();
        MainStateProperty mainState = mainSubController.computeStateProperty(currentLocatorProperties[2], (MainLocatorProperty) currentLocatorProperties[0]);
        Kv3TimeLineState state;
        if (columnSubController != null) {
            Kv2NextAssetList nextRowItemNext = nextRowItem != null ? nextRowItem.getNext() : null;
            TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnState = columnSubController.computeStateProperty(nextRowItemNext, (TemplateListLocatorProperty) currentLocatorProperties[2]);
            state = new Kv3TimeLineState(mainState, rowState, columnState);
        } else {
            state = new Kv3TimeLineState(mainState, rowState, new TemplateListStateProperty.NotApplicableStateProperty<Kv3UxItem, Kv3UxModel>());
        }
        return state;
    }

    @Override
    protected List<ActionProvider> getActionProvidersImpl() {
        // The model is placed ahead of the inherited providers; a null list from the superclass is
        // returned as null.
        List<ActionProvider> actionProviders = super.getActionProvidersImpl();
        List<ActionProvider> controllerActionProviders = null;
        if (actionProviders != null) {
            controllerActionProviders = new ArrayList<>(actionProviders.size() + 1);
            controllerActionProviders.add(model);
            controllerActionProviders.addAll(actionProviders);
        }
        return controllerActionProviders;
    }

    @Override
    public Kv3UxItem getFocusedItem() {
        Kv3UxItem rowItem = null;
        // Any exception while reading the current state yields null.
        try {
            TemplateListStateProperty<Kv3UxItem, Kv3UxModel> rowProperty = getCurrentState().getRow();
            rowItem = rowProperty == null ? null : rowProperty.next();
        } catch (Exception e) {
        }
        return rowItem;
    }

    @Override
    public Kv2UxAsset getFocusedAsset() {
        Kv2UxAsset asset = null;
        // Only a Ready column state yields an asset, taken at its index from the focused row
        // item's next list. A null focused row item throws inside the try and so returns null.
        try {
            TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> colProperty = getCurrentState().getColumn();
            Kv3UxItem rowItem = getFocusedItem();
            if (colProperty instanceof TemplateListStateProperty.Ready<?, ?>) {
                int colIndex = ((TemplateListStateProperty.Ready<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>) colProperty).index;
                asset = rowItem.getNext().get(colIndex);
            }
        } catch (Exception e) {
        }
        return asset;
    }

    private class Kv3ColumnSubController extends TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> {
        public Kv3ColumnSubController(View root) {
            super(Kv3TimeLineController.this, 2, Orientation.Horizontal, false, root);
        }
    }

    private class Kv3RowSubController extends TemplateListSubController<Kv3UxItem, Kv3UxModel> {
        public Kv3RowSubController(View root) {
            super(Kv3TimeLineController.this, 1, Orientation.Vertical, false, root);
            // Channel keys are added to the row axis's handled actions alongside the inherited
            // ones.
            actions.add(ActionInput.CHANNEL_DOWN);
            actions.add(ActionInput.CHANNEL_UP);
        }

        @Override
        public boolean isIncrementAction(ActionInput action) {
            // CHANNEL_UP counts as an increment and CHANNEL_DOWN does not; other actions follow
            // the inherited rule.
            return ActionInput.CHANNEL_DOWN.equals(action) ? false : (ActionInput.CHANNEL_UP.equals(action) ? true : super.isIncrementAction(action));
        }


    }

}
