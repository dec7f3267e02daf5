package com.cisco.veop.client.controllers;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.sdk.manager.ActionManager;
import com.cisco.veop.sdk.model.Channel;
import com.cisco.veop.sdk.model.ClientAction;
import com.cisco.veop.sdk.model.Event;
import com.cisco.veop.sdk.model.Menu;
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
    public UxAssetController(Channel channel, Event event) {
        super();

        this.channel = channel;
        this.event = event;

        if (event != null) {
            allActions.addAll(event.actions);
        }

        if (channel != null) {
            allActions.addAll(channel.actions);
        }

        // Add the event and channel objects to actions if using the dummy data...
        if (AppConfig.getSharedInstance().useDummyData) {
            for (ClientAction action : allActions) {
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
    public UxAssetController(Menu menu) {
        super();

        this.channel = null;
        this.event = null;

        if (menu != null) {
            allActions.addAll(menu.actions);
        }
    }

    @Override
    public boolean execute(ActionInput action, ActionProvider provider) {

        boolean actionHandled = ActionManager.getInstance().dispatch(
                actionInputToTrigger(action), allActions, this);


        return actionHandled;
    }

    @Override
    public void fillActions(Map<ActionInput, Action> actions) {

        for (ClientAction action : allActions) {
            ActionInput input = ScreenController.triggerToActionInput(action.getTrigger());
            if (input != null) {
                actions.put(input, this);
            }
        }
    }

    @Override
    public List<ClientAction> getActions() {
        return allActions;
    }

    // The channel associated with this controller (could be null).
    final Channel channel;

    // The event associated with this controller (could be null)
    final Event event;

    // The list of actions created by the channel and the event.
    final List<ClientAction> allActions = new LinkedList<ClientAction>();

}
