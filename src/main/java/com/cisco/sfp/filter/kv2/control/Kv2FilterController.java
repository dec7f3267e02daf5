/*
 * Drives a two-axis focus grid over the filter model. Rows are items from the model, laid out in
 * vertical-reverse order and optionally wrapping. Columns are the assets of the row picked by the
 * row axis, laid out horizontally without wrapping. When a state is computed, the row axis is
 * resolved against the model first, and its result becomes the list the column axis is resolved
 * against, so column state follows the row chosen in the same pass. Index 0 means row and 1 means
 * column, for sub-controllers, locator slots and state slots alike.
 */
package com.cisco.sfp.filter.kv2.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2FilterController extends ControllerImpl<Kv2FilterLocator, Kv2FilterState, Kv2FilterEvent, Kv2UxItem, Kv2UxAsset>  {
    private final Kv2UxModel model;
    private final TemplateListSubController<Kv2UxItem, Kv2UxModel> rowSubController;
    private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnSubController;

    /**
     * Convenience form that makes the row axis cyclic.
     */
    public Kv2FilterController(View view, Kv2UxModel model) {
        this(view, model, true);
    }

    /**
     * The cyclic flag reaches only the row sub-controller; the column sub-controller is always
     * built non-cyclic. The indices 0 and 1 must match the locator slots in Kv2FilterLocator and
     * the state slots read by Kv2FilterState.
     */
    public Kv2FilterController(View view, Kv2UxModel model, boolean cyclic) {
        this.model = model;
        rowSubController = new TemplateListSubController<>(this, 0, Orientation.VerticalReverse, cyclic, view);
        columnSubController = new TemplateListSubController<>(this, 1, Orientation.Horizontal, false, view);
    }
    
    @Override
    protected Kv2FilterEvent createEvent(Kv2FilterState previous, Kv2FilterState next) {
        return new Kv2FilterEvent(previous, next);
    }

    @Override
    protected Kv2FilterLocator emptyLocator() {
        return Kv2FilterLocator.EMPTY;
    }

    /**
     * Both locator slots may hold null, as Kv2FilterLocator.EMPTY does, and that null is passed
     * unchanged into computeStateProperty. The row must be computed before the column because the
     * column's list comes from it.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Kv2FilterState createState(Object[] locators) {
        TemplateListStateProperty<Kv2UxItem, Kv2UxModel> rowStateProperty = 
        		rowSubController.computeStateProperty(model, (TemplateListLocatorProperty) locators[0]);
        // the focused row is itself the list shown along the column axis
        TemplateList rowValue = rowStateProperty.next();
        // computeStateProperty returns a raw type here, so the cast to the typed column property
        // is unchecked.
        TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnStateProperty = (TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>) 
        		columnSubController.computeStateProperty(rowValue, (TemplateListLocatorProperty) locators[1]);                     
        return new Kv2FilterState(rowStateProperty, columnStateProperty);
    }
    
    /**
     * When the inherited list is null, this returns null rather than an empty list. Otherwise it
     * builds a new list sized exactly for the inherited providers plus the model, with the model
     * placed ahead of them.
     */
    @Override
    protected List<ActionProvider> getActionProvidersImpl() {
        List<ActionProvider> actionProviders = super.getActionProvidersImpl();
        List<ActionProvider> result = null;
        if (actionProviders != null) {
            result = new ArrayList<ActionProvider>(actionProviders.size()+1);
            result.add(model);
            result.addAll(actionProviders);
        }
        return result;
    }
    
    /**
     * Returns null when there is no row property. Any exception thrown while reading the current
     * state or calling next() is caught and also gives null.
     */
    @Override
    public Kv2UxItem getFocusedItem() {
    	Kv2UxItem focusedItem = null;
    	try {
            TemplateListStateProperty<Kv2UxItem, Kv2UxModel> rowStateProperty = getCurrentState().getRow();
            focusedItem = rowStateProperty == null ? null : rowStateProperty.next();
    	} catch(Exception e) {
    		
    	}
        return focusedItem;
    }
    
    /**
     * Mirrors getFocusedItem for the column axis: a missing column property or any exception gives
     * null.
     */
    @Override
    public Kv2UxAsset getFocusedAsset() {
    	Kv2UxAsset focusedAsset = null;
    	try {
            TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnStateProperty = getCurrentState().getColumn();
            focusedAsset = columnStateProperty == null ? null : columnStateProperty.next();
    	} catch(Exception e) {
    		
    	}
        return focusedAsset;
    }
}
