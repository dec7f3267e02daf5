/*
 * Drives one horizontal template-list column over the model's first entry. createState turns the
 * locator's single property into a column state through the sub-controller and wraps it in
 * Kv2TrickModeState, and createEvent compares two such states in a Kv2TrickModeEvent. The focused
 * item is model.get(0) and the focused asset is read from the current state's column. Action
 * providers list the model and its first entry before the inherited ones.
 */
package com.cisco.sfp.trickmode.kv2.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2TrickModeController extends ControllerImpl<
        Kv2TrickModeLocator, Kv2TrickModeState, Kv2TrickModeEvent,
        Kv2UxItem, Kv2UxAsset>
{
    private final Kv2UxModel model;
    private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnSubController;

    public Kv2TrickModeController(final Kv2UxModel model)
    {
        super();
        this.model = model;
        this.columnSubController = new TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>(this, 0, Orientation.Horizontal, false, null);
    }

    @Override
    protected Kv2TrickModeEvent createEvent(Kv2TrickModeState prev, Kv2TrickModeState curr)
    {
        return new Kv2TrickModeEvent(prev, curr);
    }

    @Override
    protected Kv2TrickModeLocator emptyLocator()
    {
        return Kv2TrickModeLocator.EMPTY;
    }

    @Override
    protected Kv2TrickModeState createState(Object[] properties)
    {
        // properties[0] must be the list locator property, the only slot that Kv2TrickModeLocator
        // fills; the list is always model.get(0).
        TemplateListStateProperty columnProperty = columnSubController.computeStateProperty(
                (TemplateList) model.get(0), (TemplateListLocatorProperty) properties[0]);
        return new Kv2TrickModeState(columnProperty);
    }

    @Override
    protected List<ActionProvider> getActionProvidersImpl()
    {
        List<ActionProvider> list = super.getActionProvidersImpl();
        // When the base list is null it is returned as is, and neither the model nor its first
        // entry is added.
        if (list != null)
        {
            final int capacity = list.size() + 1;
            final List<ActionProvider> out = new ArrayList<ActionProvider>(capacity);
            // For example, a base list [A, B] becomes [model, model.get(0), A, B].
            out.add(model);
            out.add((ActionProvider) model.get(0));
            out.addAll(list);
            list = out;
        }
        return list;

    }

    @Override
    public Kv2UxItem getFocusedItem()
    {
        Kv2UxItem item = null;
        // Any exception thrown by model.get(0) is caught, and null is returned.
        try
        {
            item = model.get(0);
        }
        catch (Exception e)
        {
        }
        return item;
    }

    @Override
    public Kv2UxAsset getFocusedAsset()
    {
        Kv2UxAsset asset = null;
        try
        {
            // A null column gives null, and so does a null current state or any exception thrown
            // by next(), since these are caught.
            TemplateListStateProperty column = getCurrentState().getColumn();
            asset = column == null ? null : (Kv2UxAsset)column.next();
        }
        catch (Exception e)
        {
        }
        return asset;
    }
}
