/*
 * Models the selection state of one list level as a small set of state objects whose fields are
 * all final. Undefined means there is no list, NotReady means the list is empty, Ready holds a
 * selected index, QuantumLeap is a Ready reached by a jump, and NotApplicableStateProperty has no
 * sub-controller. The states that hold a list register an observer between enable() and disable().
 * They turn each data event into a new locator and pass it to TemplateListSubController.update().
 * Ready is also the Action for the previous/next inputs and steps the index through the same
 * update() call, so no state ever changes itself.
 */
package com.cisco.sfp.common.control2;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.Set;

public abstract class TemplateListStateProperty<O extends ActionProvider, T extends TemplateList<? extends O>>
        implements StateProperty<O, TemplateListLocatorProperty> {

    /**
     * Shared by every state; NotApplicableStateProperty passes null here.
     */
    protected final TemplateListSubController<O, T> subController;

    public TemplateListStateProperty(TemplateListSubController<O, T> subController) {
        this.subController = subController;
    }

    @Override
    public ActionProvider[] getActionProviders() {
        // States other than Ready expose no action providers, so they offer nothing to navigate.
        return new ActionProvider[0];
    }

    /**
     * Behaves exactly like Ready and differs only in type, which TemplateListStatePropertyChange
     * reports as a jump rather than a step. The sub-controller creates it for initial positions
     * and for QuantumLeap locators.
     */
    public static class QuantumLeap<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends Ready<O, T> {

        QuantumLeap(T templateList, TemplateListSubController<O, T> subController, int index) {
            super(templateList, subController, index);
        }

        @Override
        public String toString() {
            return "QuantumLeap(" + index + ")";
        }
    }

    public static class NotApplicableStateProperty<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends TemplateListStateProperty<O, T> {

        /**
         * With no sub-controller, none of its methods may touch subController, so each one is a
         * no-op or returns null.
         */
        public NotApplicableStateProperty() {
            super(null);
        }

        @Override
        public void enable() {
        }

        @Override
        public void disable() {

        }

        @Override
        public TemplateListLocatorProperty getLocatorProperty() {
            return null;
        }

        @Override
        public O next() {
            return null;
        }

        @Override
        public String toString() {
            return "NotApplicableStateProperty()";
        }
    }

    public static class Ready<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends Defined<O, T>
            implements ActionProvider, Action {

        /**
         * May lie outside 0..count-1 when the list is circular; next() and onItemRangeChanged
         * reduce it modulo the count before use.
         */
        public final int index;

        public Ready(T templateList, TemplateListSubController<O, T> subController, int index) {
            super(templateList, subController);
            this.index = index;
        }

        @Override
        public String toString() {
            return "Ready(" + index + ")";
        }

        @Override
        public TemplateListLocatorProperty getLocatorProperty() {
            return new TemplateListLocatorProperty.SimpleValue(index);
        }

        @Override
        public O next() {
            // In circular mode an index of 7 on a 5-item list reads item 2; otherwise the index is
            // used as it is.
            return subController.isCircular() ? templateList.get(Utils.mod(index, templateList.getCount())) : templateList.get(index);
        }

        @Override
        public ActionProvider[] getActionProviders() {
            // next() is evaluated on every call, so the item provider reflects the list at that
            // moment.
            return new ActionProvider[]{subController, this, next()};
        }

        @Override
        public Set<ActionInput> getActions() {
            return subController.getStatePropertyActions();
        }

        @Override
        public boolean execute(ActionInput actionInput, ActionProvider provider) {
            // Returns false if the sub-controller rejects the action or the step would pass either
            // end of a non-circular list.
            if (subController.isActionAllowed(templateList, actionInput, index)) {
                // isIncrementAction throws IllegalArgumentException for any input outside the
                // current previous/next pair.
                if (subController.isIncrementAction(actionInput)) {
                    if (subController.isCircular() || index + 1 < templateList.getCount()) {
                        // delta=true makes computeStatePropertyFromLocatorProperty wrap rather
                        // than clamp; for circular lists the index is not bounded there at all.
                        subController.update(new TemplateListLocatorProperty.SimpleValue(index + 1, true));
                        return true;
                    }
                } else {
                    if (subController.isCircular() || index > 0) {
                        subController.update(new TemplateListLocatorProperty.SimpleValue(index - 1, true));
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public Action getAction(ActionInput actionInput) {
            return this;
        }

        @Override
        protected void onChanged() {
            // A null locator makes computeStateProperty fall back to the list's default index, so
            // a wholesale change resets the selection.
            subController.update(null);
        }

        @Override
        protected void onItemRangeChanged(int positionStart, int itemCount) {
            // In circular mode the changed range is compared with the wrapped position: index 12
            // on 5 items tests position 2.
            int position = subController.isCircular() ? Utils.mod(index, templateList.getCount()) : index;
            if (positionStart <= position && position < positionStart + itemCount) {
                // Re-submits the same index without delta, so a new Ready state is computed for
                // the changed item.
                subController.update(new TemplateListLocatorProperty.SimpleValue(index));
            }
        }

        @Override
        protected void onItemRangeInserted(int positionStart, int itemCount) {
            // An insertion at or before the selection shifts the index so the same item stays
            // selected: index 4 with 3 items inserted at 2 becomes 7. It is sent as a QuantumLeap
            // because the index jumps.
            if (positionStart <= index) {
                subController.update(new TemplateListLocatorProperty.QuantumLeap(index + itemCount));
            }
        }

        @Override
        protected void onItemRangeRemoved(int positionStart, int itemCount) {
            // Circular lists just subtract the removed count. Otherwise the result stays at or
            // after the removal start and within the list. Index 5 with 2 items removed at 2 gives
            // max(2, 3) = 3. Index 3 with 4 items removed at 2 gives max(2, -1) = 2, which is then
            // capped at the last index reported by getCount().
            if (positionStart <= index) {
                subController.update(new TemplateListLocatorProperty.QuantumLeap(subController.isCircular() ? index - itemCount
                        : Math.min(Math.max(positionStart, index - itemCount), templateList.getCount() - 1)));
            }
        }
    }

    public static class NotReady<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends Defined<O, T> {

        /**
         * Returned by getLocatorProperty() and replayed by onChanged(), so the requested position
         * is kept while the list is empty.
         */
        public final TemplateListLocatorProperty locatorProperty;

        NotReady(T templateList, TemplateListSubController<O, T> subController, TemplateListLocatorProperty locatorProperty) {
            super(templateList, subController);
            this.locatorProperty = locatorProperty;
        }

        @Override
        public TemplateListLocatorProperty getLocatorProperty() {
            return locatorProperty;
        }

        @Override
        public O next() {
            return null;
        }

        @Override
        protected void onChanged() {
            // Replays the stored locator so that computeStateProperty can build a Ready state once
            // the list is no longer empty.
            subController.update(locatorProperty);
        }

        @Override
        protected void onItemRangeChanged(int positionStart, int itemCount) {
            // An empty list has no items to change, so this event is only logged.
            Log.e("Controller", "onItemRangeChanged() notified on empty template list");
        }

        @Override
        protected void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        protected void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public String toString() {
            return "NotReady(" + locatorProperty + ")";
        }
    }

    protected static abstract class Defined<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends TemplateListStateProperty<O, T> {

        /**
         * A single observer per state, so disable() unregisters the same object that enable()
         * registered; it forwards each event to the subclass hooks.
         */
        private final ObjectAdapter.DataObserver templateListObserver =
                new ObjectAdapter.DataObserver() {
                    @Override
                    public void onChanged() {
                        Defined.this.onChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        Defined.this.onItemRangeChanged(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        Defined.this.onItemRangeInserted(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        Defined.this.onItemRangeRemoved(positionStart, itemCount);
                    }
                };

        protected final T templateList;

        protected Defined(T templateList, TemplateListSubController<O, T> subController){
            super(subController);
            this.templateList = templateList;
        }

        /**
         * Must be paired with disable(); a state that stays enabled keeps receiving list events.
         */
        @Override
        public void enable(){
            templateList.registerObserver(templateListObserver);
        }

        @Override
        public void disable(){
            templateList.unregisterObserver(templateListObserver);
        }

        protected abstract void onChanged();

        protected abstract void onItemRangeChanged(int positionStart, int itemCount);

        protected abstract void onItemRangeInserted(int positionStart, int itemCount);

        protected abstract void onItemRangeRemoved(int positionStart, int itemCount);
    }

    public static class Undefined<O extends ActionProvider, T extends TemplateList<? extends O>>
            extends TemplateListStateProperty<O, T> {

        /**
         * Returned by getLocatorProperty(), so the requested position survives while no list is
         * set.
         */
        public final TemplateListLocatorProperty locatorProperty;

        Undefined(TemplateListSubController<O, T> subController, TemplateListLocatorProperty locatorProperty) {
            super(subController);
            this.locatorProperty = locatorProperty;
        }

        /**
         * There is no list to observe, so enable() and disable() do nothing.
         */
        @Override
        public void enable() {
        }

        @Override
        public void disable() {
        }

        @Override
        public TemplateListLocatorProperty getLocatorProperty() {
            return locatorProperty;
        }

        @Override
        public O next() {
            return null;
        }

        @Override
        public String toString() {
            return "Undefined(" + locatorProperty + ")";
        }
    }

}
