/*
 * Turns a template list and a locator into one of the TemplateListStateProperty states, and maps
 * previous/next inputs to index steps for the level it controls. The constructor fixes the input
 * pair from the orientation and adds a mirrored pair for horizontal lists given a view to check
 * for RTL. isIncrementAction chooses between the pairs at call time. State changes flow back
 * through update(), which passes the locator and this level to the controller. Circular mode can
 * be switched at run time and lets indices leave 0..count-1.
 */
package com.cisco.sfp.common.control2;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.control.ActionInputs;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.ViewUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link SubController} implementation that operates on {@link TemplateList}.
 * <p/>
 * The index of the selected item in the template list is set as state property, and actions may move it around.
 */
public class TemplateListSubController<O extends ActionProvider, T extends TemplateList<?extends O>>
        implements ActionProvider,
        SubController<T, TemplateListLocatorProperty, TemplateListStateProperty>,
        Action {

    protected final ControllerImpl<?, ?, ?, ?, ?> controller;
    /**
     * Sent with every update so the controller knows which level changed.
     */
    protected final int level;
    /**
     * Not final: setCircular() changes it, which affects later state computations and steps.
     */
    private boolean isCircular;
    /**
     * True only for a horizontal orientation with a view supplied, so vertical lists are never
     * mirrored.
     */
    private final boolean rtlCanBeApplied;
    private View viewToCheckForRTL;

    private final ActionInput[] decrementActionInputs;
    private final ActionInput[] incrementActionInputs;

    protected final Set<ActionInput> actions;

    public TemplateListSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean isCircular, View viewToCheckForRTL) {
        this.controller = controller;
        this.level = level;
        this.isCircular = isCircular;
        this.rtlCanBeApplied = viewToCheckForRTL != null && !orientation.isVertical();
        this.viewToCheckForRTL = viewToCheckForRTL;

        // Slot 0 holds the normal pair. Slot 1, present only when RTL can apply, holds the same
        // inputs swapped, so in RTL the next input decrements.
        if (rtlCanBeApplied) {
            decrementActionInputs = new ActionInput[2];
            incrementActionInputs = new ActionInput[2];
        } else {
            decrementActionInputs = new ActionInput[1];
            incrementActionInputs = new ActionInput[1];
        }

        ActionInputs actionInputs = ActionInputs.getActionInputs(orientation);
        decrementActionInputs[0] = actionInputs.previous;
        incrementActionInputs[0] = actionInputs.next;

        if (rtlCanBeApplied) {
            decrementActionInputs[1] = actionInputs.next;
            incrementActionInputs[1] = actionInputs.previous;
        }

        // Both slots hold the same two inputs, so slot 0 alone covers every direction.
        actions = new HashSet<>(Arrays.asList(decrementActionInputs[0], incrementActionInputs[0]));
    }

    protected final boolean isRtl() {
        // Checked on each call, so a change of layout direction takes effect on the next input.
        return ViewUtils.isRTL(viewToCheckForRTL);
    }

    private int getIdxForActionInput() {
        return (rtlCanBeApplied && isRtl()) ? 1 : 0;
    }

    protected final ActionInput getDecrementActionInput() {
        return decrementActionInputs[getIdxForActionInput()];
    }

    protected final ActionInput getIncrementActionInput() {
        return incrementActionInputs[getIdxForActionInput()];
    }

    public boolean isCircular() {
        return isCircular;
    }

    public void setCircular(boolean isCircular) {
        this.isCircular = isCircular;
    }

    /**
     * The checks run in order. No list gives Undefined, an empty list gives NotReady with the
     * locator kept, no locator gives the default position, and otherwise the locator is resolved.
     */
    @Override
    public TemplateListStateProperty<O, T> computeStateProperty(T templateList, TemplateListLocatorProperty locatorProperty) {
        final TemplateListStateProperty stateProperty;
        if (templateList == null) {
            stateProperty = new TemplateListStateProperty.Undefined<>(this, locatorProperty);
        } else if (templateList.getCount() == 0) {
            stateProperty = new TemplateListStateProperty.NotReady<>(templateList, this, locatorProperty);
        } else if (locatorProperty == null) {
            // A null default index means the first item.
            Integer defaultIndex = templateList.getDefaultIndex();
            stateProperty = initialStateProperty(templateList, defaultIndex == null ? 0 : defaultIndex);
        } else {
            stateProperty = computeStatePropertyFromLocatorProperty(templateList, locatorProperty);
        }
        return stateProperty;
    }

    protected TemplateListStateProperty.Ready<O, T> computeStatePropertyFromLocatorProperty(T templateList, TemplateListLocatorProperty locatorProperty) {
        // locatorProperty is a guide, but we make sure we remain in the bounds defined
        // by the templateList.
        if (locatorProperty instanceof TemplateListLocatorProperty.InitialValue) {
            return computeStatePropertyFromLocatorProperty(templateList, (TemplateListLocatorProperty.InitialValue) locatorProperty);
        }
        else {
            // Jump targets are taken as given, without wrapping or clamping.
            if(locatorProperty instanceof TemplateListLocatorProperty.QuantumLeap){
                return new TemplateListStateProperty.QuantumLeap<>(templateList, this, locatorProperty.index);
            }
            else {
                // Examples on 5 items, non-circular: delta -1 becomes 4, delta 5 wraps to 0, plain
                // -1 becomes 4, and plain 7 is clamped to 4. Circular indices pass through
                // unchanged.
                int index = locatorProperty.index;
                if (!isCircular) {
                    int count = templateList.getCount();
                    if (index < 0) {
                        index += count;
                    }
                    if (((TemplateListLocatorProperty.SimpleValue) locatorProperty).delta) {
                        if (index >= count) {
                            index -= count;
                        }
                    } else {
                        index = Utils.clamp(index, 0, count - 1);
                    }
                }
                return new TemplateListStateProperty.Ready<>(templateList, this, index);
            }
        }
    }

    protected TemplateListStateProperty.Ready<O, T> computeStatePropertyFromLocatorProperty(T templateList, TemplateListLocatorProperty.InitialValue locatorProperty) {
        return initialStateProperty(templateList, locatorProperty.index);
    }

    /**
     * Expects a non-empty list. A negative index counts from the end, so -2 on 5 items gives 3. In
     * circular mode the added offset is a multiple of count, so the index still points at item 3
     * modulo count.
     */
    protected TemplateListStateProperty.Ready<O, T> initialStateProperty(T templateList, int defaultIndex){
        int count = templateList.getCount();
        int index = defaultIndex < 0 ? defaultIndex + count : defaultIndex;
        index = Utils.clamp(index, 0, count - 1);
        if(isCircular){
            // start in the middle of the int range, aligned to a multiple of count
            index += TemplateListAdapter.HALF_MAX_VALUE - TemplateListAdapter.HALF_MAX_VALUE % count;
        }
        return new TemplateListStateProperty.QuantumLeap<>(templateList, this, index);
    }

    public void update(TemplateListLocatorProperty locatorProperty) {
        controller.update(level, locatorProperty);
    }

    public Set<ActionInput> getStatePropertyActions() {
        return actions;
    }

    /**
     * Compared with the pair for the current direction, so in RTL the next input decrements; any
     * other input throws IllegalArgumentException.
     */
    public boolean isIncrementAction(ActionInput actionInput) {
        if (getDecrementActionInput().equals(actionInput)) {
            return false;
        } else if (getIncrementActionInput().equals(actionInput)) {
            return true;
        } else {
            throw new IllegalArgumentException("" + actionInput);
        }
    }

    /**
     * Ignores the input and index, allowing a step whenever the list has at least two items. It is
     * public and non-final, so subclasses can add their own rules.
     */
    public boolean isActionAllowed(T templateList, ActionInput actionInput, int index){
        return templateList.getCount() > 1;
    }

    /*
     * Action implementation
     */

    @Override
    public Action getAction(ActionInput actionInput) {
        return this;
    }

    /**
     * As an Action this sub-controller offers and performs nothing; stepping is done by the Ready
     * state, which takes its inputs from getStatePropertyActions().
     */
    @Override
    public Set<ActionInput> getActions() {
        return Collections.emptySet();
    }

    @Override
    public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
        return false;
    }

}
