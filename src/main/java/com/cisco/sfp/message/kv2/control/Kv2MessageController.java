/*
 * Base for message controllers that hold a Kv2UxModel. Its static factory picks the concrete
 * controller from the model's runtime type. The selectable-label subclass drives a list state that
 * carries an index, and getFocusedAsset reads that index back to find the focused asset. Every
 * other model gets the dummy controller.
 */
package com.cisco.sfp.message.kv2.control;

import android.view.View;

import com.cisco.sfp.common.control.Controller;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelModel;
import com.cisco.sfp.message.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2UxModel;

public abstract class Kv2MessageController<M extends Kv2UxModel<?>> extends Controller<Kv2MessageState> {

    /**
     * Set once in the constructor and shared with subclasses, which read it when they start and
     * when they gather action providers.
     */
    protected final M model;

    /**
     * Selectable-label models get the list-driven controller; every other model, null included,
     * falls through to the dummy controller because instanceof is false for null.
     */
    public static Kv2MessageController build(View view, Kv2UxModel<?> model) {
        Kv2MessageController kv2MessageController;
        if (model instanceof Kv2SelectableLabelModel) {
            kv2MessageController = new Kv2SelectableLabelMessageController(view, (Kv2SelectableLabelModel) model);
        } else {
            kv2MessageController = new Kv2DummyMessageController(view, model);
        }
        return kv2MessageController;
    }

    public Kv2MessageController(View view, M model) {
        super(view);
        this.model = model;
    }

    /**
     * Takes the index from the current list state and looks up the asset at that position in the
     * model's first item. For example, state index 2 gives item 0's entry 2. Returns null when the
     * state is not a list state, and also when the lookup throws for any reason, such as an index
     * outside the item's range.
     */
    public Kv2UxAsset getFocusedAsset() {
        try {
            Kv2MessageState currentState = getCurrentState();
            if (currentState instanceof Kv2SelectableLabelMessageController.DialogBoxListController.DialogBoxState) {
                return ((Kv2SelectableLabelModel) model).get(0).get(((Kv2SelectableLabelMessageController.DialogBoxListController.DialogBoxState) currentState).getIndex());
            }
        } catch (Exception e) {

        }
        return null;
    }
}
