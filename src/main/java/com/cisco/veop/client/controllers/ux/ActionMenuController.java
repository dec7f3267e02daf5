/*
 * Drives the action menu screen: incoming trigger data or action requests disable user interaction
 * on the view and are handed to ActionMenuModel, whose change callback starts the controller's
 * hide timer. setModel moves the model listener and a click listener from the old model to the new
 * one, and on the channel page also gives the model the template's Kv3ActionMenuController.
 * canUpdate decides whether a request is handled in place, using its target, its trigger, the
 * model's pin code state and the focused template item.
 */
package com.cisco.veop.client.controllers.ux;

import android.content.Context;

import com.cisco.sfp.actionmenu.kv3.Kv3ActionMenuViewGroup;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.api.IActionClickListener;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.models.actionmenu.MenuCategory_16_9;
import com.cisco.veop.client.models.actionmenu.MenuCategory_2_3;
import com.cisco.veop.client.models.ux.ActionMenuModel;
import com.cisco.veop.client.views.actionmenu.ActionMenuContentView;

public class ActionMenuController extends AbstractUxController<ActionMenuModel, ActionMenuContentView> {

    private static final String LOG_TAG = "ActionMenuV3Controller";

    public ActionMenuController(Context context, Class<ActionMenuContentView> viewClass) {
        super(context, viewClass);
    }

    @Override
    public void update(String trigger, ScreenData md) {
        // Interaction is switched off before the model refreshes; this class only ever disables
        // it.
        resetKeyPress();
        view.setUserInteractionEnabled(false);
        model.update(trigger, md);
    }

    @Override
    public void update(ActionRequest action) {
        resetKeyPress();
        view.setUserInteractionEnabled(false);
        model.update(action);
    }

    @Override
    public boolean onExecuteAction(String triggerUsed, ActionRequest action) {
        boolean isAuthorised = false;
        // Only a RELOAD_MODEL action is consumed here, by reloading the model with it and
        // returning true; anything else returns false.
        if (ActionNames.RELOAD_MODEL.equals(action.getName())) {
            model.reloadModel(action);
            isAuthorised = true;
        }

        return isAuthorised;
    }

    @Override
    protected void setModel(ActionMenuModel newModel) {
        // Listeners come off the old model first, so it can no longer call back into this
        // controller after the swap.
        if (model != null) {
            model.removeModelListener(mListener);
            model.removeActionClickListener(mActionStart);
        }

        super.setModel(newModel);

        if (model != null) {
            model.addModelListener(mListener);
            if (screenType == ScreenType.CHANNELPAGE) {
                // Assumes the view's template is a Kv3ActionMenuViewGroup; the cast throws
                // otherwise.
                Kv3ActionMenuViewGroup tmp =
                        ((Kv3ActionMenuViewGroup) view.getTemplate());
                Kv3ActionMenuController controller = tmp.getController();
                model.setTemplateController(controller);
            }
            // A fresh click listener per model, kept in mActionStart so the next swap removes
            // exactly this instance.
            mActionStart = new ActionClickedListener();
            model.addActionClickListener(mActionStart);
        }
    }

    @Override
    public boolean canUpdate(String trigger, ScreenData md) {
        // The ScreenData is not consulted; only whether the trigger names the action menu target.
        return isRefreshModel(trigger);
    }

    @Override
    public boolean canUpdate(ActionRequest action) {
        boolean canUpdate = false;
        String screenName = action.getTarget();
        if (ScreenType.ACTIONMENU.isForTarget(screenName)) {
            String trigger = action.getTrigger();
            // Triggers compare case-insensitively. E.g. validate aimed at the action menu updates
            // in place unless the focused item is a menu category, and dismiss only while the
            // model is in pin code state.
            if (ActionManager.TRIGGER_VALIDATE.equalsIgnoreCase(trigger)) {
                canUpdate = !isFocusedAssetRelated();
            } else if (ActionManager.TRIGGER_DISMISS.equalsIgnoreCase(trigger)) {
                canUpdate = model.isPinCode();
            } else {
                // Any other trigger, and any other target below, falls back to the plain target
                // test.
                canUpdate = isRefreshModel(screenName);
            }
        } else {
            canUpdate = isRefreshModel(screenName);
        }

        return canUpdate;
    }

    private boolean isFocusedAssetRelated() {
        Kv3ActionMenuViewGroup tmp = ((Kv3ActionMenuViewGroup) view.getTemplate());
        Kv3ActionMenuController controller = tmp.getController();
        Kv2UxItem item = controller.getFocusedItem();
        // instanceof is false for a null focused item, so no focus counts as not asset related.
        boolean isFocusedAssetRelated =
                item instanceof MenuCategory_16_9 || item instanceof MenuCategory_2_3;
        return isFocusedAssetRelated;
    }

    private boolean isRefreshModel(String screenName) {
        return ScreenType.ACTIONMENU.isForTarget(screenName);
    }

    ModelListener<ActionMenuModel> mListener = new ModelListener<ActionMenuModel>() {
        @Override
        public void onModelReady(ActionMenuModel model) {

        }

        @Override
        public void onModelError(ActionMenuModel model, Exception error) {

        }

        @Override
        public void onModelChange(ActionMenuModel model) {
            // The only model callback that acts: each change starts the hide timer.
            ActionMenuController.this.startHideTimer();
        }

        @Override
        public void onModelDirty(ActionMenuModel model) {

        }
    };
    private ActionClickedListener mActionStart;

    public class ActionClickedListener implements IActionClickListener {

        @Override
        public void onActionClicked() {
            // A click on a menu action blocks further input on the view.
            getView().setUserInteractionEnabled(false);
        }
    }

}
