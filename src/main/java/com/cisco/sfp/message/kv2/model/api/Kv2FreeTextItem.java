/*
 * A free-text entry that combines line rendering and focused-title rendering with the item
 * contract, including getTimeout, and declares nothing of its own.
 */
package com.cisco.sfp.message.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageTitleFocusRenderer;

public interface Kv2FreeTextItem
    extends Kv2MessageRenderer, Kv2MessageTitleFocusRenderer, Kv2UxItem
{


}
