/*
 * Tracks a position in a two-level list, where each row of the model is itself a list of column
 * items, and turns navigation inputs into moves between positions. Each position is an immutable
 * ListOfListState that builds four providers for previous and next row and previous and next
 * column. When one of them runs, its action builds a fresh state through the subclass's newState
 * and hands it to the controller. The constructor registers this object as an observer of the
 * model. A full data change resets the controller to the default position, and a range change only
 * asks it to recompute the possible actions.
 */
package com.cisco.sfp.common.control;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

public abstract class ListOfListController<C extends IController<? super S>, M extends TemplateList<? extends TemplateList<? extends ActionProvider>>, S extends ListOfListController.ListOfListState> extends ObjectAdapter.DataObserver {

    protected final C controller;
    protected final M model;

    /**
     * The main inputs move between rows and the sub inputs move within a row; each pair supplies a
     * previous and a next input.
     */
    protected final ActionInputs mainActionInputs;
    protected final ActionInputs subActionInputs;

    /**
     * Inner, non-static class, so every state reads the enclosing controller's model and inputs;
     * row and column are fixed for the life of the state.
     */
    public class ListOfListState extends SimpleState implements AbstractState {
        private final int row;
        private final int column;
        private final SimpleActionProviderAggregator actionProvider;

        public ListOfListState(int row, int column) {
            this.row = row;
            this.column = column;

            // The four providers read this state's row and column and the current model counts
            // each time they are queried, so their enabled flags follow model changes without
            // rebuilding the state.
            actionProvider = new SimpleActionProviderAggregator();
            actionProvider.add(new MainPreviousActionProvider(ListOfListController.this.mainActionInputs.previous));
            actionProvider.add(new MainNextActionProvider(ListOfListController.this.mainActionInputs.next));
            actionProvider.add(new SubPreviousActionProvider(ListOfListController.this.subActionInputs.previous));
            actionProvider.add(new SubNextActionProvider(ListOfListController.this.subActionInputs.next));
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public ActionProviderMap getActionProviderMap() {
            // Appends in this order: the item at the current column, the row list, this state's
            // row and column navigation, then the whole model. The column item is skipped when the
            // column is past the row's end, for example column 3 in a row of 2 items. The three
            // row-level entries are skipped when the model returns null for the row, but the model
            // itself is always appended.
            ActionProviderMap actionProviderMap = super.getActionProviderMap();

            TemplateList<? extends ActionProvider> templateList = ListOfListController.this.model.get(row);
            if (templateList != null) {
                if (column < templateList.getCount()) {
                    ActionProvider colActionProvider = templateList.get(column);
                    actionProviderMap.append(colActionProvider);
                }
                actionProviderMap.append(templateList);
                actionProviderMap.append(actionProvider);
            }
            actionProviderMap.append(ListOfListController.this.model);

            return actionProviderMap;
        }

        public ListOfListController getListOfListController() {
            return ListOfListController.this;
        }

        class SubNextActionProvider extends SimpleActionProvider {

            public SubNextActionProvider(ActionInput action) {
                super(action);
            }

            @Override
            public boolean isEnabled() {
                // Enabled up to the next-to-last column: with 4 items, columns 0 to 2 can move
                // right and column 3 cannot.
                return column < ListOfListController.this.model.get(row).getCount()-1;
            }

            @Override
            public Action getAction() {
                // Keeps the row and moves one column right.
                return ListOfListController.this.newAction(row, column+1);
            }
        }

        class SubPreviousActionProvider extends SimpleActionProvider {

            public SubPreviousActionProvider(ActionInput action) {
                super(action);
            }

            @Override
            public boolean isEnabled() {
                return column > 0;
            }

            @Override
            public Action getAction() {
                return ListOfListController.this.newAction(row, column-1);
            }
        }

        class MainNextActionProvider extends SimpleActionProvider {

            public MainNextActionProvider(ActionInput action) {
                super(action);
            }

            @Override
            public boolean isEnabled() {
                // Enabled while a row follows the current one; with 3 rows, rows 0 and 1 qualify.
                return row < ListOfListController.this.model.getCount()-1;
            }

            @Override
            public Action getAction() {
                // Moving to another row does not keep the column; it always lands on column 0.
                return ListOfListController.this.newAction(row+1, 0);
            }
        }

        class MainPreviousActionProvider extends SimpleActionProvider {

            public MainPreviousActionProvider(ActionInput action) {
                super(action);
            }

            @Override
            public boolean isEnabled() {
                return row > 0;
            }

            @Override
            public Action getAction() {
                // Like the next-row move, this lands on column 0 of the previous row.
                return ListOfListController.this.newAction(row-1, 0);
            }
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "(" + row + "," + column + ")";
        }
    }

    /**
     * Registering in the constructor means the model's change callbacks reach this object as soon
     * as it exists.
     */
    public ListOfListController(C controller, M model, ActionInputs mainEvents, ActionInputs subEvents) {
        this.controller = controller;
        this.model = model;
        this.mainActionInputs = mainEvents;
        this.subActionInputs = subEvents;

        model.registerObserver(this);
    }

    /**
     * Maps each orientation to its pair of previous and next inputs through
     * ActionInputs.getActionInputs.
     */
    public ListOfListController(C controller, M model, Orientation mainOrientation, Orientation subOrientation) {
        this(controller, model, ActionInputs.getActionInputs(mainOrientation), ActionInputs.getActionInputs(subOrientation));
    }

    /**
     * Subclasses create their own state type for a given row and column.
     */
    protected abstract S newState(int row, int column);

    /**
     * The state is built only when the action runs, so each run installs a fresh state. The input
     * and provider are ignored, and the action always reports that it handled the input.
     */
    public Action newAction(int row, int column) {
        return new Action() {
            @Override
            public boolean execute(ActionInput event, ActionProvider actionProvider) {
                controller.setCurrentState(newState(row, column));
                return true;
            }
        };
    }

    /**
     * Clamps the list's default index into range. For count 5: a null or -2 default gives 0, 3
     * gives 3, and 7 gives 4. For an empty list with default 3, the result is count-1, which is
     * -1.
     */
    public static int defaultIndex(TemplateList<?> templateList) {
        int count = templateList.getCount();
        int index = 0;
        Integer defaultIndex = templateList.getDefaultIndex();
        if (defaultIndex == null || defaultIndex < 0) {
            index = 0;
        } else if (defaultIndex >= count) {
            index = count-1;
        } else {
            index = defaultIndex;
        }
        return index;
    }

    /**
     * Picks the default row, then that row's default column. If the row index falls outside the
     * model, as with an empty model whose default gives -1, the result is row 0, column 0. An
     * empty row with a non-null default gives column -1.
     */
    public S defaultState() {
        int rowState = defaultIndex(model);
        int columnState = 0;
        if (rowState >= 0 && rowState < model.getCount()) {
            TemplateList<? extends ActionProvider> subList = model.get(rowState);
            columnState = defaultIndex(subList);
        } else {
            rowState = 0;
        }

        return newState(rowState, columnState);
    }

    /**
     * Returns the current state only when this very controller created it, so several list
     * controllers sharing one IController do not act on each other's states.
     */
    private ListOfListState getLocalState() {
        AbstractState state = controller.getCurrentState();
        if (state instanceof ListOfListController.ListOfListState) {
            if (((ListOfListState)state).getListOfListController() == this) {
                return (ListOfListState)state;
            }
        }
        return null;
    }

    @Override
    public void onChanged() {
        ListOfListState myState = getLocalState();
        if (myState != null) {
            controller.setCurrentState(defaultState());
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        controller.resetPossibleActions();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        controller.resetPossibleActions();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        controller.resetPossibleActions();
    }
}
