/*
 * Error and message screen model: turns a request or server screen data into one template held in
 * mTemplateModel, which can be a local error, an app-update prompt, a server message or dialog, a
 * PIN entry or an acknowledgement. Local requests are built by the static buildLocalAction and
 * buildUpdateAction helpers, which tag them with a type and put resource ids in params; fetchData
 * decodes these back with no server round trip. Any other input goes to the superclass, which
 * calls initScreenSpecificData to pick the template from the screen data. Fallbacks go through
 * initDefaultLocalError, which installs the ERROR_UNKNOWN message.
 */
package com.cisco.veop.client.models.ux;

import android.util.Log;

import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.message.kv3.model.api.Kv3UxItem;
import com.cisco.sfp.message.kv3.model.impl.Kv3ModelImpl;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ActionContext;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.platform.data.screen.MenuMessages;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.messages.MessageDialogBox;
import com.cisco.veop.client.models.messages.MessageError;
import com.cisco.veop.client.models.messages.MessageLocal;
import com.cisco.veop.client.models.messages.MessagePinCode;
import com.cisco.veop.client.models.messages.MessageUpdate;

import il.co.stingtv.atv.R;

import java.util.Arrays;
import java.util.List;

public class MessageModel extends AbstractUxModel<Kv3ModelImpl> {

    /**
     * Single Back button shared by several prebuilt errors. It must stay declared above the
     * constants that use it: static fields initialise in textual order, so moving it lower would
     * hand those constants a null array.
     */
    private static final MessageLocal.ResourceIdAction[] actionButtons = { new MessageLocal.ResourceIdAction(R.string.DIC_BACK, MessageLocal.HUB_ITEM_ACTION) };
    /**
     * Prebuilt requests handed to fetchData. Those with buttons and back allowed render as
     * MessageLocal with a Back action; ERROR_NETWORK has no buttons, so it is rendered through
     * initLocalError instead.
     */
    public static final ActionRequest ERROR_UNKNOWN = buildLocalAction(R.array.DIC_ERROR_DATA, actionButtons, true);
    public static final ActionRequest ERROR_NETWORK = buildLocalAction(R.array.DIC_ERROR_LOGIN_NETWORK_CONNECTION);
    public static final ActionRequest ERROR_NETWORK_TIMEOUT = buildLocalAction(R.array.DIC_ERROR_NETWORK_TIMEOUT, actionButtons, true);
    public static final ActionRequest ERROR_NETWORK_HTTP = buildLocalAction(R.array.DIC_ERROR_NETWORK_HTTP, actionButtons, true);
    public static final ActionRequest VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL = buildLocalAction(R.array.DIC_ERROR_NOSIGNAL, actionButtons, true);
    /**
     * Message Update application.
     */
    public static final ActionRequest UPDATE_ACTION = buildUpdateAction(R.string.DIC_MESSAGE_UPDATE, R.string.DIC_MESSAGE_DESCRIPTION);
    public static final ActionRequest ERROR_LOCAL_DISK_FULL = buildLocalAction(R.array.DIC_ERROR_LOCAL_DISK_FULL, actionButtons, true);
    private static final String LOG_TAG = "MessageModel";
    /**
     * Type tags that fetchData matches to recognise locally built requests; the PARAM keys below
     * are the param names shared between the builders and the init methods.
     */
    private static final String ACTION_TYPE_LOCAL_ERROR = "localError";
    private static final String ACTION_TYPE_UPDATE = "updateApk";
    private static final String PARAM_MESSAGE_TITLE = "messageTitle";
    private static final String PARAM_MESSAGE_BACK_ALLOWED = "messageWithBackAllowed";
    private static final String PARAM_MESSAGE_WITH_ACTION_BUTTONS = "messageWithActions";
    private static final String PARAM_MESSAGE_ERROR = "messageError";
    private static final String PARAM_MESSAGE_DESCRIPTION = "messageDescription";

    public MessageModel() {
        super(ScreenType2.ERROR);
    }

    // ========= Overridden from AbstractUxModel ================================================

    @Override
    public void fetchData(Object data) {
        // Local requests are recognised by their type tag. A non-null buttons entry selects the
        // MessageLocal path, while a request from the one-argument overload (null buttons) takes
        // the plain MessageError path.
        if (data instanceof ActionRequest && ACTION_TYPE_LOCAL_ERROR.equals(((ActionRequest) data).getType())) {

            ActionRequest localErrorAction = (ActionRequest) data;

            if (localErrorAction.params.get(PARAM_MESSAGE_WITH_ACTION_BUTTONS) != null) {
                initLocalErrorWithActions(localErrorAction);
            } else {
                initLocalError(localErrorAction);
            }
            // The template is built synchronously, but readiness is posted through TaskRunner, so
            // listeners are notified after fetchData returns rather than during the call.
            TaskRunner.post(new TaskRunner.Task() {

                @Override
                public void execute() {
                    fireModelReady();
                }

            });
        } else if (data instanceof ActionRequest && ACTION_TYPE_UPDATE.equals(((ActionRequest) data).getType())) {
            initLocalUpdate((ActionRequest) data);
            TaskRunner.post(new TaskRunner.Task() {

                @Override
                public void execute() {
                    fireModelReady();
                }

            });
        } else {
            // Anything else, including server requests, is loaded by the superclass, which reports
            // back through onScreenDataAvailable or onScreenDataException.
            super.fetchData(data);
        }
    }

    @Override
    public void onScreenDataAvailable(ScreenData screenData) {
        super.onScreenDataAvailable(screenData);
    }

    @Override
    public void onScreenDataException(Exception e) {
        // A failed load still shows a screen: the default unknown-error message is installed and
        // reported as ready, and an error is reported only if building that fails too.
        try {
            initDefaultLocalError();
            fireModelReady();
        } catch (Exception ex) {
            Log2.logException(e);
            fireModelError(ex);
        }
    }

    @Override
    protected void initScreenSpecificData(ScreenData screenData) {

        // Branch priority: a non-empty MESSAGE list wins, then PIN_CODE, then PIN_CODE_ALTERNATE,
        // then ACK_MESSAGE. If none of these is present, or screenData is null, the default local
        // error is used.
        if (screenData != null) {

            // The screen's actions replace any earlier ones, so key handling follows the server's
            // definitions.
            mActions = screenData.actions;
            MenuData messageMenuData = screenData.data.get(DataKey.MESSAGE);
            MenuData setPinCodeItemMenuData = screenData.data.get(DataKey.PIN_CODE);
            MenuData setPinCodeItem2MenuData = screenData.data.get(DataKey.PIN_CODE_ALTERNATE);
            MenuData sysAckMessageMenuData = screenData.data.get(DataKey.ACK_MESSAGE);

            if (messageMenuData != null && messageMenuData.items.size() > 0) {
                MenuItem2 menuItem = messageMenuData.items.get(0);
                // With children, the first child's extended params supply the description and
                // error code (empty when absent), and the first item's label is the title.
                if (menuItem.children.size() > 0) {

                    MenuItem2 subItem = menuItem.children.get(0);
                    String desc = subItem.extendedParams.containsKey("UX_ERROR_EXTENDED_PARAMS_DESCRIPTION") ? (String) subItem.extendedParams.get("UX_ERROR_EXTENDED_PARAMS_DESCRIPTION")
                            : "";
                    String errorCode = subItem.extendedParams.containsKey("UX_ERROR_EXTENDED_PARAMS_ERROR_CODE") ? (String) subItem.extendedParams.get("UX_ERROR_EXTENDED_PARAMS_ERROR_CODE") : "";

                    // One item gives a plain error; with more, items 1 to n-1 become dialog
                    // buttons. For example, three items give a dialog with two buttons.
                    if (messageMenuData.items.size() == 1) {
                        mTemplateModel = new MessageError(menuItem.getLabel(), desc, errorCode);
                    } else {
                        MessageDialogBox messageDialogBox = new MessageDialogBox(menuItem.getLabel(), desc, errorCode);
                        for (int i = 1; i < messageMenuData.items.size(); i++) {
                            messageDialogBox.addActionItem(messageMenuData.items.get(i));
                        }
                        mTemplateModel = messageDialogBox;
                    }
                } else {
                    // Without children, the item may carry an asset list; the first asset supplies
                    // the title, the description and an icon string used as the error code. If the
                    // list is null or empty, mTemplateModel is left as it was.
                    if (menuItem.extendedParams.containsKey("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS")) {
                        @SuppressWarnings("unchecked")
                        List<DmEvent> assets = (List<DmEvent>) menuItem.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");

                        if (assets != null && assets.size() > 0) {
                            DmEvent asset = assets.get(0);

                            String desc = asset.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_DESCRIPTION") ? (String) asset.extendedParams.get("EVENT_EXTENDED_PARAMS_DESCRIPTION") : "";
                            String errorCode = asset.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_ICON_STR") ? (String) asset.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_STR") : "";

                            if (messageMenuData.items.size() == 1) {
                                mTemplateModel = new MessageError(asset.getTitle(), desc, errorCode);
                            } else {
                                MessageDialogBox messageDialogBox = new MessageDialogBox(asset.getTitle(), desc, errorCode);
                                // Unlike the branch above, this loop starts at 0, so the first
                                // item can also become a button; only items of type
                                // actionMenuTerms are left out.
                                for (int i = 0; i < messageMenuData.items.size(); i++) {
                                    MenuItem2 item = messageMenuData.items.get(i);
                                    if (!item.getType().equals("actionMenuTerms")) {
                                        messageDialogBox.addActionItem(item);
                                    }
                                }
                                mTemplateModel = messageDialogBox;
                            }
                        }
                    } else
                        mTemplateModel = new MessageError(menuItem.getLabel());
                }
            } else if (setPinCodeItemMenuData != null) {
                Log2.debug(LOG_TAG, "setPinCodeItem 1");
                setPinCodeItem(setPinCodeItemMenuData);
            } else if (setPinCodeItem2MenuData != null) {
                Log2.debug(LOG_TAG, "setPinCodeItem 2");
                setPinCodeItem(setPinCodeItem2MenuData);
            } else if (sysAckMessageMenuData != null) {
                setAckMessageItem(sysAckMessageMenuData);
            } else
                initDefaultLocalError();
        } else
            initDefaultLocalError();
    }

    /*
     * Attempt a reload for the pin code screen.
     */
    public void reloadModel(final ActionRequest action) {
        Log2.debug(LOG_TAG, "reload model: " + action.toString());
        try {
            // Screen data is loaded synchronously on the caller's thread as an ACTIONMENU screen,
            // and a failure here goes straight to fireModelError below. Only applying the result
            // is posted through TaskRunner.
            final ScreenData screenData = ScreenDataManager.getInstance().loadScreenData(action, ScreenType2.ACTIONMENU);

            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        String actionName = action.getType();
                        // For PIN code request types, the reloaded MESSAGE data refreshes the PIN
                        // template; other types are only logged, yet a model change is fired in
                        // both cases.
                        if (DataKey.PIN_CODE.equalsIgnoreCase(actionName)
                            || DataKey.PIN_CODE_ALTERNATE.equalsIgnoreCase(actionName)) {

                            MenuData messageMenuData = screenData.data.get(DataKey.MESSAGE);
                            setPinCodeItem(messageMenuData);
                        } else {
                            Log.d("[JL]", "MessageModel.execute actionModel:" + actionName);
                        }

                        fireModelChange();
                    } catch (Exception e) {
                        fireModelError(e);
                        Log2.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            fireModelError(e);
        }
    }

    private void setPinCodeItem(MenuData pinCodeData) {
        // Empty data is ignored. A new MessagePinCode is made only when no template exists; an
        // existing one is updated and reset, and any other template type is left unchanged.
        if (pinCodeData.items.size() > 0) {
            Log2.debug(LOG_TAG, "set PinCode Item");
            if (mTemplateModel == null) {
                mTemplateModel = new MessagePinCode(this, pinCodeData);
            } else if (mTemplateModel instanceof MessagePinCode) {
                ((MessagePinCode) mTemplateModel).updateData(pinCodeData);
                mTemplateModel.reset();
            }
        }
    }

    private void setAckMessageItem(MenuData sysAckMessageMenuData) {

        // Only the first item is used: its label is the title and its user-message text is the
        // body. Children become dialog buttons, otherwise a plain error is shown, and empty data
        // leaves the template unchanged.
        if (sysAckMessageMenuData.items.size() > 0) {
            Log2.debug(LOG_TAG, "set AckMessage Item");
            MenuItem2 menuItem = sysAckMessageMenuData.items.get(0);
            String title = menuItem.getLabel();
            String message = getUserMessage(menuItem);
            if (menuItem.children.size() > 0) {
                mTemplateModel = new MessageDialogBox(title, message, menuItem.children);
            } else {
                mTemplateModel = new MessageError(title, message);
            }
        }
    }

    public static String getUserMessage(MenuItem2 item) {
        // Text comes from the user-messages object in extended params; when that object is absent
        // the result is an empty string.
        MenuMessages.Message userMessages = (MenuMessages.Message) item.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES");

        String message = "";

        if (userMessages != null) {
            // Prefers the text_line01 value; otherwise joins the title and the text with a
            // newline.
            message = userMessages.getValue("text_line01") != null ? userMessages.getValue("text_line01") : userMessages.getTitle() + "\n" + userMessages.getText();
        }

        // HTML breaks become newlines, then one leading newline is stripped. For example, an empty
        // title with text "A<br/>B" gives "\nA\nB", which is returned as "A\nB".
        message = message.replaceAll("<br/>", "\n");

        if (message.startsWith("\n"))
            message = message.substring("\n".length());
        return message;
    }

    private void initLocalErrorWithActions(ActionRequest localErrorAction) {
        // Reads the button array and resource ids stored by buildLocalAction. The back flag must
        // be present, because unboxing a missing Boolean throws a NullPointerException.
        MessageLocal.ResourceIdAction[] actionButtons = (MessageLocal.ResourceIdAction[]) localErrorAction.params.get(PARAM_MESSAGE_WITH_ACTION_BUTTONS);
        MessageLocal messageLocal = new MessageLocal((Integer) localErrorAction.params.get(PARAM_MESSAGE_TITLE), (Integer) localErrorAction.params.get(PARAM_MESSAGE_ERROR), actionButtons);

        if ((Boolean) localErrorAction.params.get(PARAM_MESSAGE_BACK_ALLOWED)) {
            // When back is allowed, the screen's actions become just the Back action; otherwise
            // mActions keeps whatever it held before.
            mActions = Arrays.asList(messageLocal.getBackAction());
        }
        mTemplateModel = messageLocal;
    }

    private void initLocalError(ActionRequest localErrorAction) {
        String title = ClientUiMapping.getLocalizedStringByResourceId((Integer) localErrorAction.params.get(PARAM_MESSAGE_TITLE));
        // The error array resource holds the code at index 0 and the text at index 1. The code
        // line is the DIC_MESSAGE_ERROR_CODE string, a space, then element 0.
        String message = ClientUiMapping.getLocalizedMessageStringsArrayByResourceId((Integer) localErrorAction.params.get(PARAM_MESSAGE_ERROR))[1];
        String messageCode = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MESSAGE_ERROR_CODE) + " "
                + ClientUiMapping.getLocalizedMessageStringsArrayByResourceId((Integer) localErrorAction.params.get(PARAM_MESSAGE_ERROR))[0];
        mTemplateModel = new MessageError(title, message, messageCode);
    }

    private void initLocalUpdate(ActionRequest localUpdateAction) {
        String title = ClientUiMapping.getLocalizedStringByResourceId((Integer) localUpdateAction.params.get(PARAM_MESSAGE_TITLE));
        // Title and description are the string resource ids stored by buildUpdateAction.
        String message = ClientUiMapping.getLocalizedStringByResourceId((Integer) localUpdateAction.params.get(PARAM_MESSAGE_DESCRIPTION));
        mTemplateModel = new MessageUpdate(title, message);
    }

    private void initDefaultLocalError() {
        // Fallback for missing or failed screens: the ERROR_UNKNOWN request, with its Back button
        // and back allowed.
        initLocalErrorWithActions(ERROR_UNKNOWN);
    }

    public static ActionRequest buildLocalAction(int i) {
        // The convenience overloads default to no buttons and back not allowed; with null buttons,
        // fetchData routes the request to initLocalError.
        return buildLocalAction(i, null, false);
    }

    public static ActionRequest buildLocalAction(int i, MessageLocal.ResourceIdAction[] actionButtons) {
        return buildLocalAction(i, actionButtons, false);
    }

    public static ActionRequest buildLocalAction(int i, MessageLocal.ResourceIdAction[] actionButtons, boolean backAllowed) {

        // Each call makes a fresh request. The title is the generic error title resource, and the
        // message id, the buttons (possibly null) and the back flag go into params for fetchData
        // to read.
        ActionRequest localErrorAction = ActionRequest.create();
        localErrorAction.setType(ACTION_TYPE_LOCAL_ERROR);
        localErrorAction.setContext(ActionContext.create());
        localErrorAction.setCategory("error");
        localErrorAction.params.put(PARAM_MESSAGE_TITLE, R.string.DIC_MESSAGE_ERROR_TITLE);
        localErrorAction.params.put(PARAM_MESSAGE_ERROR, i);
        localErrorAction.params.put(PARAM_MESSAGE_WITH_ACTION_BUTTONS, actionButtons);
        localErrorAction.params.put(PARAM_MESSAGE_BACK_ALLOWED, backAllowed);

        return localErrorAction;
    }

    public static ActionRequest buildUpdateAction(int title, int message) {

        // Update requests carry no context or category, and back is disabled.
        ActionRequest localUpdateAction = ActionRequest.create();
        localUpdateAction.setType(ACTION_TYPE_UPDATE);
        localUpdateAction.params.put(PARAM_MESSAGE_TITLE, title);
        localUpdateAction.params.put(PARAM_MESSAGE_DESCRIPTION, message);
        localUpdateAction.params.put(PARAM_MESSAGE_BACK_ALLOWED, false);

        return localUpdateAction;
    }

    @Override
    public Locator getDefaultLocator() {
        // No default focus locator is supplied.
        return null;
    }

    public Kv3UxItem getMessageItem() {
        // Returns the first item of the current template, so a template with at least one item
        // must be set.
        return mTemplateModel.item.get(0);
    }

}
