/*
 * Exposes a menu item's actions to navigation: fillActions registers this controller under each
 * ActionInput that its menu's triggers translate to, and execute later turns the received input
 * back into a trigger and asks ActionManager to run the matching menu action with this controller
 * as listener.
 */
package com.cisco.veop.client.controllers;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.api.ActionableItem;

import java.util.List;
import java.util.Map;

/**
 * Controller class to handle item with actions.
 */
public class UxItemController extends ScreenController implements ActionMapper, ActionableItem {

    /**
     * Creates a new controller for a menu.
     *
     * @param app The menu whose actions are handled by this class.
     */
    public UxItemController(MenuItem2 app) {

        mMenu = app;
    }


    @Override
    public boolean execute(ActionInput action, ActionProvider provider) {

        // Goes through actionInputToTrigger, so the shared last trigger is updated before the
        // action runs.
        boolean actionHandled =
                ActionManager.getInstance().triggerAction(actionInputToTrigger(action), mMenu.actions,
                        this);

        return actionHandled;
    }

    @Override
    public void fillActions(Map<ActionInput, Action> actions) {

        // Several actions mapping to one input just put this controller under the same key again.
        for (ActionRequest action : mMenu.actions) {

            ActionInput input = triggerToActionInput(action.getTrigger());
            if (input != null) {
                actions.put(input, this);
            }
        }
    }

    @Override
    public List<ActionRequest> getActions() {

        return mMenu.actions;
    }

    /**
     * Never null-checked; a null menu makes execute, fillActions and getActions throw
     * NullPointerException.
     */
    private final MenuItem2 mMenu;
}
