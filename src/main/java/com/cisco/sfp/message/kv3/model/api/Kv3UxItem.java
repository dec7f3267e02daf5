package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.message.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2UxElement;

/**
 * This interface defines all attributes and actions of a group of buttons
 * bloc of KV3 messages.
 *
 * @see Kv3MessageModel
 * @see Kv3UxItem
 */
public interface Kv3UxItem extends TemplateList<Kv2UxAsset>, Kv2UxItem, Kv2UxElement {
}
