package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.message.model.api.item.Item;

/**
 * This interface defines all attributes and actions of a group of buttons
 * bloc of KV3 keyboard messages.
 *
 * @see Kv3PinCodeModel
 * @see Kv3PinCodeItem
 */
public interface Kv3PinCodeItem extends Kv3UxItem, Item {
}
