/*
 * Message controller for selectable-label models. It builds a horizontal list controller over the
 * model's first item and starts in that list's default state. Each list state carries an index,
 * and the base class's getFocusedAsset uses that index to find the focused asset in the same item.
 * The model is added to the action providers gathered by the parent controller.
 */
package com.cisco.sfp.message.kv2.control;

import android.view.View;

import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.ListController;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelModel;

public class Kv2SelectableLabelMessageController extends Kv2MessageController<Kv2SelectableLabelModel> {

    /**
     * Built once in the constructor over item 0, the same item the base class indexes when it
     * resolves the focused asset.
     */
    private final DialogBoxListController dialogBoxListController;

    public Kv2SelectableLabelMessageController(View view, Kv2SelectableLabelModel model) {
        super(view, model);
        // Reads item 0 during construction, so the model is expected to hold at least one item by
        // then.
        dialogBoxListController = new DialogBoxListController(view, this, model.get(0));
    }

    @Override
    public void start() {
        // The starting state comes from the list controller, so the first focus position is
        // whatever it reports as default.
        setCurrentState(dialogBoxListController.defaultState());
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
        ActionProviderMap actionProviderMap = super.getActionProviderMap();
        // The model is added after the inherited entries.
        actionProviderMap.put(model);
        return actionProviderMap;
    }

    /**
     * Non-static inner class, so each instance, and each state it creates, belongs to one
     * enclosing message controller.
     */
    public class DialogBoxListController extends ListController<Kv2MessageController<?>, Kv2SelectableLabelItem, DialogBoxListController.DialogBoxState> {

        public DialogBoxListController(View view, Kv2MessageController controller, Kv2SelectableLabelItem dataModel) {
            super(view, controller, dataModel, Orientation.Horizontal, false);
        }

        @Override
        public DialogBoxState newState(int i) {
            return new DialogBoxState(i);
        }

        public class DialogBoxState extends ListController.ListState implements Kv2MessageState {

            DialogBoxState(int i) {
                super(i);
            }
        }
    }
}
