/*
 * Tracks focus in a two-level menu: a vertical row list over the model's items and, for the
 * focused row item, a horizontal column list built by Kv2ActionMenuWrapper. createState computes
 * the row state from locator property 0 first, then builds the column list from the row's focused
 * item, may reset column circularity, and computes the column state from locator property 1. The
 * column sub-controller is an inner subclass that blocks some moves on column lists. The model is
 * also placed ahead of the inherited action providers.
 */
package com.cisco.sfp.actionmenu.kv2.control;

import android.view.View;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.api.Kv2SummaryItemList;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.wrapper.Kv2ActionMenuWrapper;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.List;

public class Kv2ActionMenuController extends ControllerImpl<Kv2ActionMenuLocator, Kv2ActionMenuState, Kv2ActionMenuEvent, Kv2UxItem, Kv2UxAsset> {

    /**
     * The item list the row sub-controller navigates; getActionProvidersImpl also adds it as the
     * first action provider.
     */
    private final Kv2UxModel model;

    /**
     * Uses locator property id 0 and the model as its list. The column sub-controller uses id 1
     * and a list rebuilt from each focused row item.
     */
    private final TemplateListSubController<Kv2UxItem, Kv2UxModel> rowSubController;
    private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnSubController;
    /**
     * When false, column circularity keeps the constructor value. When true, createState
     * recomputes it for every new state.
     */
    private final boolean isCircularH;

    //--------------------------------------------------------------------------------
    // Constructors.
    //--------------------------------------------------------------------------------

    /**
     * Constructs a Kv2ActionMenuController.
     */
    public Kv2ActionMenuController(View rootView, Kv2UxModel model) {
        // Defaults: rows wrap and use VerticalReverse orientation, and columns wrap horizontally
        // unless createState turns wrapping off for a list.
        this(rootView, model, true, true, true);
    }

    /**
     * Constructs a Kv2ActionMenuController.
     */
    public Kv2ActionMenuController(View rootView, Kv2UxModel model, boolean isCircularV, boolean isCircularH, boolean isBreakingV) {
        this.isCircularH = isCircularH;
        this.model = model;
        // The id 0 must match the locatorProperties[0] slot that createState passes to this
        // sub-controller.
        rowSubController = new TemplateListSubController<Kv2UxItem, Kv2UxModel>(this, 0, isBreakingV ? Orientation.VerticalReverse : Orientation.Vertical, isCircularV, rootView);
        // A ColumnListSubController rather than the plain class, so its isActionAllowed rules
        // apply to column moves.
        columnSubController = new ColumnListSubController(this, 1, Orientation.Horizontal, isCircularH, rootView);
    }

    //--------------------------------------------------------------------------------
    // Implements ControllerImpl.
    //--------------------------------------------------------------------------------

    @Override
    protected Kv2ActionMenuEvent createEvent(Kv2ActionMenuState oldState, Kv2ActionMenuState newState) {
        return new Kv2ActionMenuEvent(oldState, newState);
    }

    @Override
    protected Kv2ActionMenuLocator emptyLocator() {
        return Kv2ActionMenuLocator.EMPTY;
    }

    @Override
    protected Kv2ActionMenuState createState(Object[] locatorProperties) {
        Kv2ActionMenuState state;
        TemplateListStateProperty
                <Kv2UxItem, Kv2UxModel> rowState = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty) locatorProperties[0]);
        Kv2UxItem item = rowState.next();
        // With no row item there is no column list, so the column part becomes a
        // NotApplicableStateProperty and locatorProperties[1] is ignored.
        if (item == null) {
            state = new Kv2ActionMenuState(rowState, new TemplateListStateProperty.NotApplicableStateProperty<>());
        }
        else {
            TemplateList list = Kv2ActionMenuWrapper.build(item);
            if (isCircularH) {
                // setCircular changes the shared sub-controller, so the value carries into later
                // states until it is recomputed. Summary lists, pin code items and single-entry
                // lists do not wrap. For example, a plain list of 5 wraps, and a plain list of 1
                // does not.
                columnSubController.setCircular(!(list instanceof Kv2SummaryItemList) && !(list instanceof Kv2PinCodeItem) && list.getCount() != 1);
            }
            // Runs after setCircular so the column state uses the circularity just chosen.
            TemplateListStateProperty columnState = columnSubController.computeStateProperty(list, (TemplateListLocatorProperty) locatorProperties[1]);
            state = new Kv2ActionMenuState(rowState, columnState);
        }

        return state;
    }

    @Override
    protected List<ActionProvider> getActionProvidersImpl() {
        List<ActionProvider> actionProviders;
        List<ActionProvider> superActionProviders = super.getActionProvidersImpl();
        // When the base class gives no list, null is returned and the model is not added.
        if (superActionProviders == null) {
            actionProviders = null;
        }
        else {
            // The size is one larger to hold the model, which comes before every inherited
            // provider.
            actionProviders = new ArrayList<>(superActionProviders.size() + 1);
            actionProviders.add(model);
            actionProviders.addAll(superActionProviders);
        }

        return actionProviders;
    }

    @Override
    public Kv2UxItem getFocusedItem() {
        Kv2UxItem item;
        // Any exception while reading the current state is caught and reported as no focused item,
        // as is a null row property.
        try {
            TemplateListStateProperty<Kv2UxItem, ?> itemState = getCurrentState().getRow();
            item = itemState == null ? null : itemState.next();
        }
        catch (Exception e) {
            item = null;
        }
        return item;
    }

    @Override
    public Kv2UxAsset getFocusedAsset() {
        Kv2UxAsset asset;
        // Same handling as getFocusedItem, applied to the column property.
        try {
            TemplateListStateProperty<Kv2UxAsset, ?> assetState = getCurrentState().getColumn();
            asset = assetState == null ? null : assetState.next();
        }
        catch (Exception e) {
            asset = null;
        }
        return asset;
    }

    //--------------------------------------------------------------------------------
    // General helper methods.
    //--------------------------------------------------------------------------------
    public static boolean canIncrementInSummary(int index, int count) {
        if (count > 2) {
            return index < count - 2;
        }
        return false;
    }

    /**
     * Inner class, so it can call the outer static helper. It adds column-only rules in front of
     * the base isActionAllowed.
     */
    class ColumnListSubController extends TemplateListSubController {

        public ColumnListSubController(ControllerImpl controller, int locatorPropertyId, Orientation orientation, boolean isCircular, View rootView) {
            super(controller, locatorPropertyId, orientation, isCircular, rootView);
        }

        @Override
        public boolean isActionAllowed(TemplateList targetedObject, ActionInput action, int index) {
            // A decrement from index 1 is refused when element 0 is a Kv2CharAsset that is not
            // selectable, so focus cannot land on that first key. The count check keeps get(0)
            // from running on an empty list.
            if (getDecrementActionInput().equals(action) && index == 1 && targetedObject.getCount() > 0) {
                Object first = targetedObject.get(0);
                if (first instanceof Kv2CharAsset) {
                    Kv2CharAsset kv2CharAsset = (Kv2CharAsset) first;
                    if (!kv2CharAsset.isSelectable()) {
                        return false;
                    }
                }
            }
            // For summary lists, an increment is decided by canIncrementInSummary alone and the
            // base rules are skipped. The decrement check above still runs first.
            if (targetedObject instanceof Kv2SummaryItemList && getIncrementActionInput().equals(action)) {
                return canIncrementInSummary(index, targetedObject.getCount());
            }
            // All other actions and lists use the base rules.
            return super.isActionAllowed(targetedObject, action, index);
        }
    }

}
