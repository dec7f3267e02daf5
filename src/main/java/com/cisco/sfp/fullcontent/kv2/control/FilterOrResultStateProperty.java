/*
 * Holds the first level of the focus state, which records whether focus is on categories or on
 * results, and turns UP and DOWN into a switch between the two. It offers itself as the action for
 * both inputs. execute checks the input against its own locator value and asks the shared
 * FilterOrResultSubController to rewrite the locator from level 0 onward.
 */
package com.cisco.sfp.fullcontent.kv2.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class FilterOrResultStateProperty<A extends Kv2UxAsset, I extends Kv2UxItem<A>> implements ActionProvider, StateProperty<ActionProvider, FilterOrResultLocatorProperty>, Action {

    private final UiModel<A, I> model;

    private final FilterOrResultSubController subController;

    private final FilterOrResultLocatorProperty locatorProperty;

    /**
     * UP and DOWN are the only inputs this provider advertises.
     */
    static final Set<ActionInput> actions = new HashSet<ActionInput>(Arrays.asList(new ActionInput[] {ActionInput.UP, ActionInput.DOWN}));

    public FilterOrResultStateProperty(final UiModel<A, I> model, final FilterOrResultSubController subController, final FilterOrResultLocatorProperty locatorProperty) {
        this.model = model;
        this.subController = subController;
        this.locatorProperty = locatorProperty;
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public FilterOrResultLocatorProperty getLocatorProperty() {
        return this.locatorProperty;
    }

    @Override
    public ActionProvider next() {
        // Returns no child model; createState reads categories and results straight from the model
        // instead.
        return null;
    }

    @Override
    public ActionProvider[] getActionProviders() {
        // Offers both the model and this property as action providers, with the model first.
        return new ActionProvider[] {this.model, this};
    }

    @Override
    public Set<ActionInput> getActions() {
        return actions;
    }

    @Override
    public Action getAction(final ActionInput actionInput) {
        // Every input maps to this object, and execute decides whether the input applies.
        return this;
    }

    @Override
    public boolean execute(final ActionInput actionInput, final ActionProvider actionProvider) {
        // Only two moves apply: UP from RESULT and DOWN from CATEGORY. Any other case, such as UP
        // while already on CATEGORY, returns false and requests no update.
        boolean retval = true;
        if (ActionInput.UP.equals(actionInput) && FilterOrResultLocatorProperty.RESULT.equals(this.locatorProperty)) {
            // The column slot is null, so the category column takes whatever default its sub
            // controller picks; if the model has one category or none, createState still builds a
            // Result state.
            this.subController.update(FilterOrResultLocatorProperty.CATEGORY, null);
        }
        else if (ActionInput.DOWN.equals(actionInput) && FilterOrResultLocatorProperty.CATEGORY.equals(this.locatorProperty)) {
            // Entering results always starts at the first row and at the first column of that row.
            this.subController.update(FilterOrResultLocatorProperty.RESULT, TemplateListLocatorProperty.ZERO, TemplateListLocatorProperty.ZERO);
        }
        else {
            retval = false;
        }

        return retval;
    }

    @Override
    public String toString() {
        return this.locatorProperty.toString();
    }
}
