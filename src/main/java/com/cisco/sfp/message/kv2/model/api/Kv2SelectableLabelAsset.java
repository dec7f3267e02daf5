/*
 * An asset type for one selectable option label, combining focused and unfocused option rendering,
 * with no members of its own.
 */
package com.cisco.sfp.message.kv2.model.api;

import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageOptionFocusRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageOptionUnfocusRenderer;

public interface Kv2SelectableLabelAsset
    extends Kv2MessageOptionFocusRenderer, Kv2MessageOptionUnfocusRenderer, Kv2UxAsset
{


}
