package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.message.model.api.item.Item;

/**
 * This interface defines all attributes and actions of information
 * bloc of KV3 messages for displaying Pin code informations.
 *
 * @see Kv3MessageModel
 * @see Kv3PinCodeItem
 */
public interface Kv3PinCodeDotItem extends TemplateList<Kv3DotAsset>, Kv2UxItem, Item {
}
