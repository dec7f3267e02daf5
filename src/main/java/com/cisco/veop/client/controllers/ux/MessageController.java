package com.cisco.veop.client.controllers.ux;

import android.content.Context;

import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.views.message.MessageContentView;

/**
 * Controller to handle the messages.
 */
public class MessageController extends AbstractUxController<MessageModel, MessageContentView> {

    /**
     * Create a new message controller.
     *
     * @param context The context
     * @param viewClass The view class
     */
    public MessageController(Context context, Class<MessageContentView> viewClass) {

        super(context, viewClass);
    }

    /**
     * Constructor for UX message controller.
     *
     * @param context the current activity context
     * @param action The action
     */
    public MessageController(Context context, ActionRequest action) {
        // The model is set on the controller before fetchData is called, so the controller holds
        // it before fetching starts.
        super(context, MessageContentView.class);
        MessageModel msgModel = new MessageModel();
        setModel(msgModel);
        msgModel.fetchData(action);
    }
}
