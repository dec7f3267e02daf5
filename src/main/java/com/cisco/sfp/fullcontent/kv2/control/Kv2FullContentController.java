/*
 * Turns locator properties into focus states for a kv2 UI model and answers which category and
 * asset have focus. A state has one of two shapes. Slot 0 chooses CATEGORY or RESULT; it is
 * followed either by one column over the categories, or by a row over the result lines plus a
 * column within the current line. createState fills the slots in order, and each later sub
 * controller takes its model from the level before it; createEvent classifies each state change.
 * The nested row and column sub controllers also read a single asset-index locator, and with kv3
 * set they change rows on LEFT and RIGHT.
 */
package com.cisco.sfp.fullcontent.kv2.control;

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
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;
import com.cisco.sfp.fullcontent.uimodel.UiModelUtils;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Kv2FullContentController<A extends Kv2UxAsset, I extends Kv2UxItem<A>> extends ControllerImpl<Kv2FullContentLocator, Kv2FullContentState, Kv2FullContentEvent, Kv2UxItem, Kv2UxAsset> {

    /**
     * The only inputs the row sub controller offers in kv3 mode.
     */
    private static final Set<ActionInput> LEFT_AND_RIGHT = new HashSet<>(Arrays.asList(new ActionInput[]{ActionInput.LEFT, ActionInput.RIGHT}));

    private final Kv2UiModel<A, I> model;

    private final FilterOrResultSubController<A, I> filterOrResultSubController;

    /**
     * Level 1 of the category shape, moving horizontally over the categories.
     */
    private final TemplateListSubController<I, TemplateList<I>> filterColumnSubController;

    /**
     * Level 1 of the result shape, moving vertically over the lines of the results model.
     */
    private final RowSubController resultRowSubController;

    /**
     * Level 2 of the result shape, moving horizontally over the assets of the current line.
     */
    private final ColumnSubController resultColumnSubController;

    // In kv3 mode, LEFT and RIGHT move between result rows and a row change keeps the current column.
    private final boolean kv3;

    /**
     * Keeps kv3 behaviour off.
     */
    public Kv2FullContentController(final View view, final Kv2UiModel<A, I> model) {
        this(view, model, false);
    }

    public Kv2FullContentController(final View view, final Kv2UiModel<A, I> model, final boolean kv3) {
        this.model = model;
        this.kv3 = kv3;
        // Passes itself so that the first-level property can call update at level 0.
        this.filterOrResultSubController = new FilterOrResultSubController<A, I>(this);
        this.filterColumnSubController = new TemplateListSubController<>(this, 1, Orientation.Horizontal, false, view);
        // Created with this.new because the inner class reads kv3, the model and the current state
        // of this controller; rows share level 1 with the category column because only one shape
        // is built at a time.
        this.resultRowSubController = this.new RowSubController(this, 1, Orientation.Vertical, false, view);
        this.resultColumnSubController = this.new ColumnSubController(this, 2, Orientation.Horizontal, false, view);
    }

    @Override
    protected Kv2FullContentEvent createEvent(final Kv2FullContentState oldState, final Kv2FullContentState newState) {
        return Kv2FullContentEvent.build(oldState, newState);
    }

    @Override
    protected Kv2FullContentLocator emptyLocator() {
        return Kv2FullContentLocator.EMPTY;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Kv2FullContentState createState(final Object[] locatorProperties) {
        // Slot 0 is computed first because its value picks which shape the remaining slots belong
        // to; a null slot 0 becomes RESULT.
        final FilterOrResultStateProperty filterOrResultStateProperty = this.filterOrResultSubController.computeStateProperty(this.model, (FilterOrResultLocatorProperty)locatorProperties[0]);
        final Kv2FullContentState state;
        // CATEGORY is honoured only with at least two categories; with one or none the Result
        // shape is built, and it still carries the CATEGORY property in slot 0.
        if (FilterOrResultLocatorProperty.CATEGORY.equals(filterOrResultStateProperty.getLocatorProperty()) && this.model.getCategories().getCount() > 1) {
            final TemplateListStateProperty<I, TemplateList<I>> columnStateProperty = this.filterColumnSubController.computeStateProperty(this.model.getCategories(), (TemplateListLocatorProperty)locatorProperties[1]);
            state = new Kv2FullContentState.Category<A, I>(filterOrResultStateProperty, columnStateProperty);
        }
        else {
            final TemplateListStateProperty rowStateProperty = this.resultRowSubController.computeStateProperty(this.model.getResults(), (TemplateListLocatorProperty)locatorProperties[1]);
            // The row property's next() yields the focused line, which becomes the column's model,
            // so the column index is relative to that line; e.g. an InitialIndexValue of 7 in a
            // line starting at 5 gives column 2.
            final UiLine currentLine = (UiLine)rowStateProperty.next();
            final TemplateListStateProperty columnStateProperty = this.resultColumnSubController.computeStateProperty(currentLine, (TemplateListLocatorProperty)locatorProperties[2]);
            state = new Kv2FullContentState.Result<A, I>(filterOrResultStateProperty, rowStateProperty, columnStateProperty);
        }
        return state;
    }

    @Override
    public Kv2UxItem getFocusedItem() {
        final Kv2FullContentState state = getCurrentState();
        // Without a state or a model there is no focused item.
        if (state==null || this.model==null) return null;
        // A selected category wins over focus, and the first selected one in list order is
        // returned.
        for (int i=0; i<this.model.getCategories().getCount(); ++i) {
            final Kv2UxItem category = this.model.getCategories().get(i);
            if (category.isSelected()) return category;
        }
        // Otherwise the state's category index is used, which in a Result state is the column
        // index; an index outside the category list yields null.
        final int categoryIndex = state.getCategoryIndex();
        if (categoryIndex<0 || categoryIndex>=this.model.getCategories().getCount()) return null;
        return this.model.getCategories().get(categoryIndex);
    }

    @Override
    public Kv2UxAsset getFocusedAsset() {
        // In a Category state the asset index is -1, so the result is null. In a Result state,
        // line start 4 and column 2 give index 6, and the focused item needs more than 6 assets to
        // return one.
        final int assetIndex = getFocusedAssetIndex();
        final Kv2UxItem item = getFocusedItem();
        return (item!=null && assetIndex>=0 && assetIndex<item.getCount()) ? (Kv2UxAsset)item.get(assetIndex) : null;
    }

    public int getFocusedAssetIndex() {
        final Kv2FullContentState state = getCurrentState();
        // Falls back to 0 before any state exists.
        return (state==null) ? 0 : state.getAssetIndex();
    }

    public Kv2UiModel<A, I> getModel() {
        return this.model;
    }

    /**
     * Column sub controller of the result shape; its model is a single line.
     */
    class ColumnSubController extends TemplateListSubController<A, UiLine<A>> {
        ColumnSubController(final ControllerImpl<?, ?, ?, ?, ?> controller, final int level, final Orientation orientation, final boolean infiniteLoop, final View view) {
            super(controller, level, orientation, infiniteLoop, view);
        }

        @Override
        protected TemplateListStateProperty.Ready<A, UiLine<A>> computeStatePropertyFromLocatorProperty(final UiLine<A> model, final TemplateListLocatorProperty.InitialValue locatorProperty) {
            final TemplateListStateProperty.Ready<A, UiLine<A>> stateProperty;
            // An InitialIndexValue holds an absolute asset index, so the line's start is
            // subtracted to get the column; a plain InitialValue is left to the base class.
            if (locatorProperty instanceof Kv2FullContentLocator.InitialIndexValue) {
                stateProperty = new TemplateListStateProperty.Ready<A, UiLine<A>>(model, this, locatorProperty.index - model.getStartIndex());
            }
            else {
                stateProperty = super.computeStatePropertyFromLocatorProperty(model, locatorProperty);
            }
            return stateProperty;
        }
    }

    /**
     * Row sub controller whose model is the results and whose items are lines; in kv3 mode it also
     * takes over LEFT and RIGHT.
     */
    class RowSubController extends TemplateListSubController<UiLine<A>, UiResult<A>> {
        RowSubController(final ControllerImpl<?, ?, ?, ?, ?> controller, final int level, final Orientation orientation, final boolean infiniteLoop, final View view) {
            super(controller, level, orientation, infiniteLoop, view);
        }
        @Override
        protected TemplateListStateProperty.Ready<UiLine<A>, UiResult<A>> computeStatePropertyFromLocatorProperty(final UiResult<A> model, final TemplateListLocatorProperty.InitialValue locatorProperty) {
            final TemplateListStateProperty.Ready<UiLine<A>, UiResult<A>> stateProperty;
            if (locatorProperty instanceof Kv2FullContentLocator.InitialIndexValue) {
                // The same absolute asset index that is given to the column is turned into the
                // index of the line that holds it.
                final int lineIndex = UiModelUtils.getLineIndex(model, ((Kv2FullContentLocator.InitialIndexValue)locatorProperty).index);
                stateProperty = new TemplateListStateProperty.Ready<UiLine<A>, UiResult<A>>(model, this, lineIndex);
            }
            else {
                stateProperty = super.computeStatePropertyFromLocatorProperty(model, locatorProperty);
            }
            return stateProperty;
        }

        @Override
        public void update(final TemplateListLocatorProperty locatorProperty) {

            // A SimpleValue is rewritten as a row and a column together, so the column slot is set
            // in the same update as the row.
            final boolean isToggle = locatorProperty instanceof TemplateListLocatorProperty.SimpleValue;
            if (isToggle) {
                // In kv3 mode the current column is kept, otherwise it is reset.
                final LocatorProperty column = kv3 ? Kv2FullContentController.this.getCurrentState().getProperties()[this.level + 1].getLocatorProperty() : TemplateListLocatorProperty.ZERO;
                this.controller.update(this.level, new LocatorProperty[] { locatorProperty, column });
            }
            else {
                // Other locator types, such as InitialValue, keep the base behaviour.
                super.update(locatorProperty);
            }
        }

        @Override
        public Set<ActionInput> getActions() {
            // In kv3 mode rows offer only LEFT and RIGHT, so UP and DOWN are not taken by this
            // provider.
            return kv3 ? LEFT_AND_RIGHT : super.getActions();
        }

        @Override
        public boolean execute(final ActionInput actionInput, final ActionProvider actionProvider) {
            // Outside kv3 mode the base class handles navigation.
            if (!kv3) return super.execute(actionInput, actionProvider);
            final boolean isRight = ActionInput.RIGHT.equals(actionInput) ^ this.isRtl(); // True for RIGHT in left-to-right or LEFT in right-to-left layouts
            final int offset = isRight ? 1 : -1;
            // Reads the current row from the locator property at this level and steps one row
            // forward or back.
            final int index = ((TemplateListLocatorProperty)(Kv2FullContentController.this.getCurrentState()).getProperties()[this.level].getLocatorProperty()).index + offset;
            final boolean retval;
            // There is no wrap-around: LEFT on row 0 gives -1 and RIGHT on the last row gives the
            // count, and both return false without updating.
            if (index<0 || index>=Kv2FullContentController.this.model.getResults().getCount()) {
                retval = false;
            }
            else {
                final LocatorProperty row = new TemplateListLocatorProperty.SimpleValue(index);
                // Moving forward lands on the first asset of the next row and moving back on the
                // last asset of the previous row, so the motion reads as one continuous sequence.
                final LocatorProperty col = isRight ? TemplateListLocatorProperty.ZERO : TemplateListLocatorProperty.LAST;
                this.controller.update(this.level , new LocatorProperty[] { row, col });
                retval = true;
            }
            return retval;
        }
    }
}
