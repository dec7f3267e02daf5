/*
 * An item that is itself an indexed list of selectable label assets, plus line and title rendering
 * and the item contract.
 */
package com.cisco.sfp.message.kv2.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageRenderer;
import com.cisco.sfp.common.kv2.model.api.atom.Kv2MessageTitleRenderer;

public interface Kv2SelectableLabelItem
    extends TemplateList<Kv2SelectableLabelAsset>, Kv2MessageRenderer, Kv2MessageTitleRenderer, Kv2UxItem
{


}
