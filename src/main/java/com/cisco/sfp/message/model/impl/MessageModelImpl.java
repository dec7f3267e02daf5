package com.cisco.sfp.message.model.impl;

import com.cisco.sfp.message.model.api.MessageModel;
import com.cisco.sfp.message.model.api.item.MessageItem;

/**
 * {@link com.cisco.sfp.message.model.api.MessageModel} implementation
 */
@SuppressWarnings("WeakerAccess")
public class MessageModelImpl extends ModelImpl<MessageItem> implements MessageModel {

}
