package com.cisco.veop.client.models.messages;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.controllers.AbstractUxController;

import il.co.stingtv.atv.R;

/**
 * This class define the model of a local error message to display
 * with configurable action buttons.
 */
public class MessageLocal extends MessageDialogBox {
    /** Value to keep track if the hub has been launched */
    private static boolean isActionHubLaunched;

    /** The Home button action */
    public static final Action HUB_ITEM_ACTION = new Action() {
        // The flag is static, so only the first press across all messages runs the home action
        // until a new MessageLocal resets it.
        @Override
        public boolean execute(ActionInput input, ActionProvider context) {
            if(!isActionHubLaunched) {
                isActionHubLaunched = true;
                AbstractUxController.handleHomeAction();
            }
            return true;
        }
    };

    /** The Exit button action */
    public static final Action EXIT_ITEM_ACTION = new Action() {
        @Override
        public boolean execute(ActionInput input, ActionProvider context) {
            // Exits the application and always reports the input as handled.
            MainActivity.getSharedInstance().exitApplication();
            return true;
        }
    };

    /**
     * This class provides association between the resource ID and an action.
     */
    public static class ResourceIdAction {
        private final int mResourceId;
        private final Action mAction;

        /**
         * Constructs a {@link ResourceIdAction} object for a given resource ID and action.
         * @param resourceId the text resource ID to be used as button label
         * @param action the action to execute when button is pressed
         */
        public ResourceIdAction(int resourceId, Action action) {
            mResourceId = resourceId;
            mAction = action;
        }

        /**
         * Get the resource ID.
         * @return the resource ID
         */
        public int getResourceId() {
            return mResourceId;
        }

        /**
         * Get the action.
         * @return the action
         */
        public Action getAction() {
            return mAction;
        }
    }

    /**
     * <p>
     * Constructs a {@link MessageLocal} object for a given title, error and list of action buttons.
     *
     * <p>If the action list is null, then no buttons are added.
     *
     * @param titleStringId the text resource ID for the title
     * @param errorId the resource ID of the error/message strings array.
     * @param resIdActionArray array of {@link ResourceIdAction} objects which define both a text resource ID and an action
     *                         to be associated; may be null.
     */
    public MessageLocal(int titleStringId, int errorId, /*@Nullable*/ ResourceIdAction[] resIdActionArray) {
        // The error strings array must hold at least two entries: index 1 is the message and index
        // 0 is the code. The second line reads "<error code label> <code>".
        super(ClientUiMapping.getLocalizedStringByResourceId(titleStringId),
              // message text is the 2nd field of the array
              ClientUiMapping.getLocalizedMessageStringsArrayByResourceId(errorId)[1],
              ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MESSAGE_ERROR_CODE) + " " +
              // error code is the 1st field of the array
              ClientUiMapping.getLocalizedMessageStringsArrayByResourceId(errorId)[0]
              );

        // Re-arms the shared home guard so the home button of this new message works again.
        isActionHubLaunched = false;
        // A null array adds no buttons, but every element of a non-null array must be non-null.
        if(resIdActionArray != null) {
            // add buttons with associated action
            for(int i=0; i<resIdActionArray.length; i++) {
                ResourceIdAction resIdAction = resIdActionArray[i];
                // Buttons appear in array order.
                addActionItem(resIdAction.getResourceId(), resIdAction.getAction());
            }
        } // else null, then no actions will be added

    }

    /**
     * Get the back action.
     * @return the back action.
     */
    public ActionRequest getBackAction() {
        // Every instance returns the same shared error back action.
        return AbstractUxController.getErrorBackAction();
    }
}
