/*
 * Tests ListOfListController and ListController with no layout at all. A bare View receives the
 * key events, the controller built on that view reacts to them, and the controller's current state
 * holds the selection. Rows moves vertically between rows and horizontally within a row, with a
 * row-and-column state. Column is a single horizontal list with an index state. Each test sets the
 * state to the controller's defaultState, presses keys, then changes the TemplateList and signals
 * it through its observable to check where the selection goes.
 */
package com.cisco.sfp.common.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.impl.Kv2UxAssetImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The controllers a screen moves its selection with, driven by the keys of the view they listen to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class ListOfListControllerTest {

    /**
     * The two orientations set the key axes: up and down change the row, and left and right change
     * the column within it.
     */
    static class Rows extends ListOfListController<Controller<ListOfListController.ListOfListState>,
            TemplateList<TemplateList.TemplateListImpl<Kv2UxAssetImpl>>, ListOfListController.ListOfListState> {
        Rows(Controller<ListOfListController.ListOfListState> controller, TemplateList<TemplateList.TemplateListImpl<Kv2UxAssetImpl>> model) {
            super(controller, model, Orientation.Vertical, Orientation.Horizontal);
        }

        @Override
        protected ListOfListState newState(int row, int column) {
            return new ListOfListState(row, column);
        }
    }

    static class Column extends ListController<Controller<Column.Index>, TemplateList<Kv2UxAssetImpl>, Column.Index> {
        Column(Controller<Index> controller, TemplateList<Kv2UxAssetImpl> model) {
            // Horizontal orientation means left and right move the index.
            super(controller, model, Orientation.Horizontal, false);
        }

        @Override
        public Index newState(int index) {
            return new Index(index);
        }

        class Index extends ListController.ListState {
            Index(int index) {
                super(index);
            }
        }
    }

    private View view;

    @Before
    public void setUp() {
        view = new View(RuntimeEnvironment.getApplication());
    }

    private static TemplateList.TemplateListImpl<Kv2UxAssetImpl> row(int count) {
        TemplateList.TemplateListImpl<Kv2UxAssetImpl> row = new TemplateList.TemplateListImpl<>();
        for (int i = 0; i < count; i++) {
            row.items.add(new Kv2UxAssetImpl());
        }
        return row;
    }

    private boolean press(int keyCode) {
        // Only the down event's result is returned. The up event is still sent so that each call
        // is a complete key stroke.
        boolean handled = view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return handled;
    }

    private static String at(Controller<ListOfListController.ListOfListState> controller) {
        // Formats the selection as "row,column", for example "0,2".
        return controller.getCurrentState().getRow() + "," + controller.getCurrentState().getColumn();
    }

    @Test
    public void listOfListsMovesBetweenRowsAndColumnsWithinBounds() {
        // start does nothing. These tests drive the controller only through its state and the
        // keys.
        Controller<ListOfListController.ListOfListState> controller = new Controller<ListOfListController.ListOfListState>(view) {
            @Override
            public void start() {
            }
        };
        TemplateList.TemplateListImpl<TemplateList.TemplateListImpl<Kv2UxAssetImpl>> model = new TemplateList.TemplateListImpl<>();
        model.items.add(row(3));
        model.items.add(row(2));
        Rows rows = new Rows(controller, model);
        // Neither the model nor its rows set a default index, so the default state is row 0,
        // column 0.
        controller.setCurrentState(rows.defaultState());
        assertEquals("0,0", at(controller));

        // Left at column 0 is not handled. Two rights reach column 2, the last of three, and a
        // third right is refused.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("0,2", at(controller));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        // Down resets the column to 0 rather than keeping column 2. Row 1 has only two items in
        // any case.
        assertEquals("1,0", at(controller));
        assertFalse(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_UP));
        // Up also lands on column 0, so the column is not remembered per row.
        assertEquals("0,0", at(controller));

        // a new model puts the selection on its default row and that row's default column
        TemplateList.TemplateListImpl<Kv2UxAssetImpl> third = row(4);
        // The default index 9 is past the end of this four-item row, and the selection ends on
        // column 3, its last item.
        third.setDefaultIndex(9);
        model.items.add(third);
        model.setDefaultIndex(2);
        model.observable.notifyChanged();
        // notifyChanged makes the controller pick the model's default row (2) and that row's
        // default column (9, which ends at 3).
        assertEquals("2,3", at(controller));
        assertTrue(press(KeyEvent.KEYCODE_DPAD_UP));
        // From row 2, up reaches row 1 and again starts at column 0.
        assertEquals("1,0", at(controller));
    }

    @Test
    public void listKeepsItsSelectedItemWhenItemsComeAndGo() {
        Controller<Column.Index> controller = new Controller<Column.Index>(view) {
            @Override
            public void start() {
            }
        };
        TemplateList.TemplateListImpl<Kv2UxAssetImpl> model = row(3);
        Column column = new Column(controller, model);
        controller.setCurrentState(column.defaultState());
        assertTrue(press(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, controller.getCurrentState().getIndex());

        model.items.add(0, new Kv2UxAssetImpl());
        model.observable.notifyItemRangeInserted(0, 1);
        // One item inserted before the selection moves the index from 1 to 2, so the same item
        // stays selected.
        assertEquals(2, controller.getCurrentState().getIndex());
        model.items.subList(0, 2).clear();
        model.observable.notifyItemRangeRemoved(0, 2);
        // Removing positions 0 and 1 takes out the inserted item and the original first item. The
        // selected item moves up to index 0.
        assertEquals(0, controller.getCurrentState().getIndex());
        // Left is not handled here, which confirms that the selection really sits at the start.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_LEFT));
    }

    @Test
    public void emptyListWithADefaultIndexWaitsForItsItems() {
        Controller<Column.Index> controller = new Controller<Column.Index>(view) {
            @Override
            public void start() {
            }
        };
        TemplateList.TemplateListImpl<Kv2UxAssetImpl> model = row(0);
        model.setDefaultIndex(1);
        Column column = new Column(controller, model);
        controller.setCurrentState(column.defaultState());
        // With no items, right is not handled even though a default index is set.
        assertFalse(press(KeyEvent.KEYCODE_DPAD_RIGHT));

        // its items arrive: the selection on the default one
        model.items.addAll(row(3).items);
        model.observable.notifyChanged();
        // Once the items arrive and the model reports a change, the selection goes to the default
        // index, 1.
        assertEquals(1, controller.getCurrentState().getIndex());
    }
}
