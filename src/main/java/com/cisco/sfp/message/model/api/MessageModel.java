package com.cisco.sfp.message.model.api;

import com.cisco.sfp.message.model.api.item.MessageItem;

/**
 * Model for {@link com.cisco.sfp.message.model.api.item.MessageItem}.
 */
public interface MessageModel extends Model<MessageItem> {

}
