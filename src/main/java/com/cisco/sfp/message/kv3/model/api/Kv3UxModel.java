package com.cisco.sfp.message.kv3.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.message.kv2.model.api.Kv2UxElement;

/**
 * This class defines the generic interface of all major blocks of
 * KV3 messages.
 *
 * @see Kv2UxModel
 * @see Kv2UxElement
 * @see Kv3UxItem
 */

public interface Kv3UxModel extends TemplateList<Kv3UxItem>, Kv2UxModel, Kv2UxElement {
}
