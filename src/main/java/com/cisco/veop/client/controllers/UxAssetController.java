package com.cisco.veop.client.controllers;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.api.ActionableItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Controller class to handle asset item.
 */
public class UxAssetController extends ScreenController implements Action, ActionMapper,
        ActionableItem {

    /**
     * Creates a new controller for a channel/event pair.
     *
     * @param channel The channel.
     * @param event The event.
     */
    public UxAssetController(Channel channel, DmEvent event) {
        // Event actions are added before channel actions, so allActions lists the event's first. A
        // null event or channel contributes nothing.
        super();

        this.channel = channel;
        this.event = event;

        if (event != null) {
            allActions.addAll(event.actionRequests);
        }

        if (channel != null) {
            allActions.addAll(channel.actions);
        }

        // Add the event and channel objects to actions if using the dummy data...
        if (AppConfig.getSharedInstance().useDummyData) {
            // This mutates the params of the ActionRequest objects in the event's and channel's
            // own lists, because addAll copies the references and not the objects.
            for (ActionRequest action : allActions) {
                if (event != null) {
                    action.params.put("DUMMY_EVENT", event);
                }

                if (channel != null) {
                    action.params.put("DUMMY_CHANNEL", channel);
                }
            }
        }
    }


    /**
     * Creates a new controller for a menu.
     *
     * @param menu The menu.
     */
    public UxAssetController(MenuItem2 menu) {
        super();

        this.channel = null;
        this.event = null;

        // A null menu leaves allActions empty, so execute has nothing to trigger.
        if (menu != null) {
            allActions.addAll(menu.actions);
        }
    }

    @Override
    public boolean execute(ActionInput action, ActionProvider provider) {

        // actionInputToTrigger also updates the shared last trigger. An unmapped input passes a
        // null trigger here.
        boolean actionHandled = ActionManager.getInstance().triggerAction(
                actionInputToTrigger(action), allActions, this);


        return actionHandled;
    }

    @Override
    public void fillActions(Map<ActionInput, Action> actions) {

        // Each action whose trigger has an input maps that input to this controller. Duplicate
        // triggers collapse into one map entry.
        for (ActionRequest action : allActions) {
            ActionInput input = ScreenController.triggerToActionInput(action.getTrigger());
            if (input != null) {
                actions.put(input, this);
            }
        }
    }

    @Override
    public List<ActionRequest> getActions() {
        // Returns the live list, not a copy.
        return allActions;
    }

    // The channel associated with this controller (could be null).
    final Channel channel;

    // The event associated with this controller (could be null)
    final DmEvent event;

    // The list of actions created by the channel and the event.
    final List<ActionRequest> allActions = new LinkedList<ActionRequest>();

}
