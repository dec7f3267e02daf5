/*
 * Model for a PIN entry message with an on-screen digit keyboard that submits the PIN once it
 * reaches the configured length. The constructor sizes the PIN from app config, loads title, text,
 * mode and success value from the first user message, and builds the keyboard rows. Each added
 * character goes through updatePinCode, which on a full PIN triggers a copy of the default action
 * with the PIN as dynamic params. A reload reply from the server makes the parent MessageModel
 * reload and then pushes the new model's success value into the parental control threshold.
 */
package com.cisco.veop.client.models.messages;

import com.cisco.sfp.message.kv3.model.impl.Kv3PinCodeItemImpl;
import com.cisco.sfp.message.kv3.model.impl.Kv3PinCodeModelImpl;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.utils.UxUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MessagePinCode extends Kv3PinCodeModelImpl {

    private static final String LOG_TAG = "MessagePinCode";

    private static final String ZEROS = "0";

    private static final String DELETE = "delete";

    private static final String MAX_PIN_RETRIES_EXCEEDED = "EPinMaxRetriesExceeded";
    private static final String PIN_SUCCESS = "success";

    private static boolean isKeyBoardDisplayed = true;

    /**
     * Keys in display order, three per row: 7 8 9, 4 5 6, 1 2 3, then delete and zero in a shorter
     * fourth row.
     */
    private static final String[] KEYBOARD = {"7", "8", "9", "4", "5", "6", "1", "2", "3", DELETE, ZEROS };

    final MessageModel mModelParent;
    ActionRequest mPinEnteredAction;

    private String mSuccessValue = null;

    public String getSuccessValue() {
        return mSuccessValue;
    }

    public MessagePinCode(MessageModel model, MenuData userMessages) {
        super(isKeyBoardDisplayed);
        setPinSize(AppConfig.getSharedInstance().pincodeLength);
        mModelParent = model;
        updateData(userMessages);

        if (isKeyBoardDisplayed) {
            Kv3PinCodeItemImpl newItem = null;

            for(int i = 0; i < KEYBOARD.length; i++) {
                if(newItem == null) {
                    newItem = new Kv3PinCodeItemImpl();
                    item.add(newItem);
                }

                String pinKey = KEYBOARD[i];

                if(pinKey == DELETE) {
                    newItem.assets.add(getClearLabelAsset());
                }
                else {
                    newItem.assets.add(new Kv3PinCodeModelImpl.DigitSelectableLabelAsset(KEYBOARD[i]));
                }

                // For zero, at index 10, the model's default row is item.size() - 1 = 3, and the
                // row's default asset is 1 because delete sits at 0.
                if(pinKey == ZEROS) {
                    // The ZERO (0) will have the focus on first time the control
                    // is displayed.
                    setDefaultIndex(item.size() - 1);
                    newItem.setDefaultIndex(newItem.assets.size() - 1);
                }
                // Indices 2, 5 and 8 end a row, so the next key starts a new Kv3PinCodeItemImpl,
                // and the last row is left with two keys.
                if(i%3 == 2) {
                    newItem = null;
                }
            }
        }
    }

    public void updateData(MenuData userMessages) {
        // Only the first item of the menu data is read. Its user step sets message mode, which is
        // true when retries are exhausted or the PIN succeeded.
        MenuItem2 userMessage = userMessages.items.get(0);
        String userStep = (String) userMessage.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_USER_STEP");
        // If no default action is found here, updatePinCode never submits the PIN.
        mPinEnteredAction = ActionManager.getInstance().findAction(ActionManager.DEFAULT_ACTION_TYPE, userMessage.actions);

        setTitle(userMessage.getLabel());
        setLine(MessageModel.getUserMessage(userMessage));
        setModeMessage((userStep.equals(MAX_PIN_RETRIES_EXCEEDED) || userStep.equals(PIN_SUCCESS)) ? true : false);

        mSuccessValue = (String) userMessage.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
    }


    @Override
    protected void addChar(String pinChar) {
        super.addChar(pinChar);
        updatePinCode();
    }

    private void updatePinCode() {
        String pinCode = getPinValue();

        // Submission happens only when the length equals the configured size, for example on the
        // fourth digit for a length of 4, and the parent is marked dirty first.
        if(mPinEnteredAction != null && pinCode.length() == getPinSize()) {
            mModelParent.fireModelDirty();

            Map<String, Object> dynamicParams = new HashMap<>();
            // The PIN is sent under both the pinValue and pinCode keys, and the same map later
            // fills the follow-up action URL.
            dynamicParams.put("pinValue", pinCode);
            dynamicParams.put("pinCode", pinCode);
            ActionRequest actionRequest = mPinEnteredAction.copy();

            ActionManager.ActionListener actionListener = new ActionManager.ActionListener() {

                @Override
                public void onActionStart() {
                }

                @Override
                public boolean onExecuteAction(String actionType, ActionRequest action) {
                    // Reload the model when the response asks for a reload.
                    if (ActionNames.RELOAD_SCREEN.equalsIgnoreCase(action.getName()) ||
                            ActionNames.RELOAD_MODEL.equalsIgnoreCase(action.getName())) {
                        // Only RELOAD_SCREEN and RELOAD_MODEL names, compared ignoring case, are
                        // handled. The success value is read after reloading so that it comes from
                        // the new template model.
                        mModelParent.reloadModel(action);
                        populateSuccessValue();
                        return true;
                    }
                    return false;
                }

                private void populateSuccessValue() {
                    if (mModelParent.getTemplateModel() != null
                            && mModelParent.getTemplateModel() instanceof MessagePinCode) {
                        try {
                            String successValue = ((MessagePinCode) mModelParent
                                    .getTemplateModel()).getSuccessValue();
                            // A missing or non-numeric success value makes parsing throw; the
                            // exception is logged and setThreshold is not called.
                            int threshold = Integer.parseInt(successValue);
                            ParentalControlManager.getInstance()
                                    .setThreshold(threshold);
                        } catch (Exception ex) {
                            Log2.logException(ex);
                        }
                    }
                }

                @Override
                public boolean onPostResponse(ActionRequest action, Object result) {
                    Log2.debug(LOG_TAG, "get POST Response " + action.toString() + " " + result.toString());
                    ScreenData screenData = (ScreenData) result;
                    // Only a reply carrying exactly one action is followed: its URL is built with
                    // the PIN params and it is run through onExecuteAction. Any other reply
                    // returns false as unhandled.
                    if(screenData.actions.size() == 1) {
                        // We determine automatically the action type from the response of the server
                        ActionRequest pinCodeAction = screenData.actions.get(0);

                        UxUtils.buildActionUrl(pinCodeAction, dynamicParams);

                        if(onExecuteAction(ActionManager.DEFAULT_ACTION_TYPE, pinCodeAction)) {
                            return true;
                        }
                    }

                    return false;
                }

                @Override
                public void onActionFailed(ActionRequest action, Exception exception) {
                }

                @Override
                public void onActionCompleted(ActionRequest action) {
                }
            };

            ActionManager.getInstance().triggerAction(ActionManager.DEFAULT_ACTION_TYPE, Collections.singletonList(actionRequest), dynamicParams, actionListener);
        }
    }
}
